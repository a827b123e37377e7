/*
 * Holds string constants of the xal dialect: tag names, class names, attribute names, and the
 * attribute names that hold event handlers. The class is package-private, and because it extends
 * AttrNames, code in this package can reach the shared names and these ones through one class
 * name.
 */
package com.obnonor.client.bridges.xal;

import unnamed.AttrNames;

/** The names of the xal dialect that AttrNames lacks. */
class XalTokens extends AttrNames {
	/**
	 * Tag names, as opposed to the attribute names that follow.
	 */
	static final String BUTTON = "button";
	static final String PANEL = "panel";
	static final String CLASSNAME = "class";
	/**
	 * These are values matched against class attributes, not attribute names themselves.
	 */
	static final String CLASS_CLOSE_BUTTON = "closeButton";
	static final String CLASS_MIN_BUTTON = "minButton";
	static final String CLASS_MAX_BUTTON = "maxButton";
	static final String CLASS_TITLE_BAR = "titleBar";
	static final String IMAGE_MIN = "imageMin";
	static final String IMAGE_MAX = "imageMax";
	static final String IMAGE_CLOSE = "imageClose";
	static final String IMAGE_RESTORE = "imageRestore";
	static final String IMAGE_ICON = "imageIcon";
	static final String CENTERED = "centered";
	static final String TITLE_BACKGROUND = "titleBackground";
	static final String TITLE_FOREGROUND = "titleForeground";
	static final String MARGIN = "margin";
	static final String DROPPABLE = "droppable";
	static final String SHOW_TITLE_BAR = "showTitleBar";
	static final String EDITABLE = "editable";
	static final String X = "x";
	static final String Y = "y";
	/**
	 * Compared as a literal string, whereas AttributeConverter.toBoolean compares with
	 * AttrNames.TRUE_VALUE.
	 */
	static final String TRUE = "true";
	/**
	 * Attribute names whose values, when fired through fireEvent, are handlers written as
	 * "package.Class.method".
	 */
	static final String ON_CONTEXT_MENU = "onContextMenu";
	static final String ON_WINDOW_CLOSING = "onWindowClosing";
	static final String ON_WINDOW_CLOSE = "onWindowClose";
	static final String ON_WINDOW_MINIMIZING = "onWindowMinimizing";
	static final String ON_WINDOW_MINIMIZE = "onWindowMinimize";
	static final String ON_WINDOW_MAXIMIZING = "onWindowMaximizing";
	static final String ON_WINDOW_MAXIMIZE = "onWindowMaximize";
	static final String ON_WINDOW_RESTORING = "onWindowRestoring";
	static final String ON_WINDOW_RESTORE = "onWindowRestore";
}
