/*
 * Holds the strings that documents and bridges share: tag names, class and id values, attribute
 * names, event-handler attribute names and attribute values.
 */
package unnamed;

/**
 * Names of the tags, attributes, classes, ids and values of a UI document. Bridges compare
 * attribute names by identity, which holds since string constants are interned.
 */
public class AttrNames {
	/**
	 * Tag names of document elements.
	 */
	public static final String CHILD_TAG = "child";
	public static final String PANEL_TAG = "panel";
	public static final String SEPARATOR_TAG = "separator";
	public static final String VERTICAL_TOOLBAR_TAG = "verticalToolBar";

	/**
	 * Values of the class attribute, not attribute names.
	 */
	public static final String SEPARATOR_CLASS = "separator";
	public static final String VERTICAL_CLASS = "vertical";

	/**
	 * Id values; their names match AppWindow's title bar and its close, maximize and minimize
	 * buttons.
	 */
	public static final String CLOSE_BUTTON_ID = "closeButton";
	public static final String MAXIMIZE_BUTTON_ID = "maximizeButton";
	public static final String MINIMIZE_BUTTON_ID = "minimizeButton";
	public static final String TITLE_BAR_ID = "titleBar";

	/**
	 * Attribute names; the test documents use several of these, such as name, secondaryName,
	 * value, selected, group, position and image.
	 */
	public static final String ID = "id";
	public static final String CLASS = "class";
	public static final String NAME = "name";
	public static final String SECONDARY_NAME = "secondaryName";
	public static final String VALUE = "value";
	public static final String TEXT = "text";
	public static final String POSITION = "position";
	public static final String GROUP = "group";
	public static final String SELECTED = "selected";
	public static final String IMAGE = "image";
	public static final String IMAGE_PRESSED = "imagePressed";
	public static final String IMAGE_ROLLOVER = "imageRollover";
	public static final String IMAGE_DISABLED = "imageDisabled";
	public static final String ORIENTATION = "orientation";
	public static final String TITLE = "title";
	public static final String ICON_IMAGE = "iconImage";
	public static final String MAXIMIZE_IMAGE = "maximizeImage";
	public static final String MINIMIZE_IMAGE = "minimizeImage";
	public static final String CLOSE_IMAGE = "closeImage";
	public static final String RESTORE_IMAGE = "restoreImage";
	public static final String RESIZABLE = "resizable";
	public static final String MAXIMIZABLE = "maximizable";
	public static final String MINIMIZABLE = "minimizable";
	public static final String CLOSABLE = "closable";
	public static final String MAXIMIZED = "maximized";
	public static final String MINIMIZED = "minimized";
	public static final String ALWAYS_ON_TOP = "alwaysOnTop";
	public static final String PATTERN = "pattern";
	public static final String FOREGROUND = "foreground";
	public static final String INSETS = "insets";
	public static final String FOCUSABLE = "focusable";
	public static final String VISIBLE = "visible";
	public static final String LOCATION_X = "x";
	public static final String LOCATION_Y = "y";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";

	/**
	 * Attributes whose values name a handler; in the tests such a value is a class name followed
	 * by a method name. The closing through restored names follow the eight WindowEventListener
	 * callbacks.
	 */
	public static final String EVENT_COMMAND = "onCommand";
	public static final String EVENT_SELECT = "onSelect";
	public static final String EVENT_CHANGE = "onChange";
	public static final String EVENT_CLOSING = "onClosing";
	public static final String EVENT_CLOSED = "onClosed";
	public static final String EVENT_MINIMIZING = "onMinimizing";
	public static final String EVENT_MINIMIZED = "onMinimized";
	public static final String EVENT_MAXIMIZING = "onMaximizing";
	public static final String EVENT_MAXIMIZED = "onMaximized";
	public static final String EVENT_RESTORING = "onRestoring";
	public static final String EVENT_RESTORED = "onRestored";

	/**
	 * Boolean attributes are written as these strings, as in selected='true'; orientation takes
	 * one of the two listed values.
	 */
	public static final String TRUE_VALUE = "true";
	public static final String FALSE_VALUE = "false";
	public static final String[] ORIENTATION_VALUES = { "horizontal", "vertical" };
}
