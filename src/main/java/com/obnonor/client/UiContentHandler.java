/*
 * Builds an element tree from SAX callbacks, using a stack of open elements whose first entry
 * becomes the root, and keeps only trimmed non-blank text. At the end of the document, each child
 * of the root either joins the style sheet or gets a bridge built by reflection from the tag
 * table, and a bridge whose component is a window is shown. The root is then watched for later
 * children. Two lookups, element to bridge and component to bridge, let bridges find each other
 * and gather form values.
 */
package com.obnonor.client;

import com.obnonor.client.bridges.FormComponent;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.awt.Window;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a UI document into elements and binds the bridges to them: styles go into the style
 * sheet, every other child of the root gets a bridge, and top-level windows are shown.
 */
public class UiContentHandler extends DefaultHandler implements StructureChangeListener {
	/** Tag name to bridge class, below com.obnonor.client; "xal:" tags hold in a xal document. */
	private static final Map<String, String> TAGS = new HashMap<String, String>();
	static {
		String[] tags = {
			"window", "bridges.WindowBridge", "panel", "bridges.PanelBridge",
			"toolBar", "bridges.ToolbarBridge", "verticalToolBar", "bridges.ToolbarBridge",
			"separator", "bridges.SeparatorBridge", "button", "bridges.ButtonBridge",
			"label", "bridges.LabelBridge", "textField", "bridges.TextFieldBridge",
			"checkBox", "bridges.ToggleButtonBridge", "radioButton", "bridges.ToggleButtonBridge",
			"checkBoxMenuItem", "bridges.ToggleButtonBridge", "toggleButton", "bridges.ToggleButtonBridge",
			"borderLayout", "tags.LayoutBridge",
			"xal:window", "bridges.xal.WindowBridge", "xal:cell", "bridges.xal.XalCellRendererBridge" };
		// Entries are read as tag and class pairs, so the array must keep an even length.
		for (int i = 0; i < tags.length; i += 2)
			TAGS.put(tags[i], tags[i + 1]);
	}

	private final ClientSessionImpl session;
	private final StyleSheet styleSheet = new StyleSheet();
	/**
	 * Holds each bridged element, both the root's children and descendants bridged by containers;
	 * containers read it to place siblings.
	 */
	private final Map<Element, AbstractTagImpl> bridges = new HashMap<Element, AbstractTagImpl>();
	private final Map<Object, AbstractTagImpl> peers = new HashMap<Object, AbstractTagImpl>();
	/**
	 * The top entry is the innermost element whose end tag has not yet been read.
	 */
	private final Deque<Element> open = new ArrayDeque<Element>();
	private Element root;
	private boolean xal;

	UiContentHandler(ClientSessionImpl session) {
		this.session = session;
	}

	public StyleSheet IW() {
		return styleSheet;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Element element = new Element(qName);
		for (int i = 0; i < attributes.getLength(); i++)
			element.setAttribute(attributes.getQName(i), attributes.getValue(i));
		if (open.isEmpty())
			root = element;
		else
			open.peek().appendChild(element);
		open.push(element);
	}

	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one text run over several calls, so the pieces are appended;
		// whitespace between child tags lands in the parent as well.
		Element element = open.peek();
		element.setText((element.getText() == null ? "" : element.getText()) + new String(ch, start, length));
	}

	/** Only non-blank text is kept. */
	public void endElement(String uri, String localName, String qName) {
		Element element = open.pop();
		String text = element.getText();
		// For example, "  Save  " becomes "Save", and text of only newlines and spaces becomes
		// null.
		element.setText(text == null || text.trim().isEmpty() ? null : text.trim());
	}

	public void endDocument() {
		// This is set before any bridge is made, so createBridge picks xal classes for every
		// child.
		xal = root.getLocalName().equals("xal");
		List<Element> children = root.getChildren();
		for (int i = 0; i < children.size(); i++)
			onChildAdded(new StructureChangeEvent(root, children.get(i), i));
		// Children present now were bridged by the loop above; children added later reach
		// onChildAdded through this listener.
		root.addStructureChangeListener(this);
	}

	public void onChildAdded(StructureChangeEvent ev) {
		Element element = ev.getChange();
		if (element.getLocalName().equals("style")) {
			styleSheet.addStyle(element);
			return;
		}
		AbstractTagImpl bridge = createBridge(element);
		// An unknown tag gives a null bridge, which fails the instanceof test and is skipped.
		if (bridge instanceof AwtComponentBridge && ((AwtComponentBridge)bridge).getUiComponent() instanceof Window)
			((AwtComponentBridge)bridge).getUiComponent().setVisible(true);
	}

	/** A closed window's element leaves the root, and its bridge is unloaded. */
	public void onChildRemoved(StructureChangeEvent ev) {
		AbstractTagImpl bridge = removeBridge(ev.getChange());
		if (bridge != null)
			bridge.unload();
	}

	/** Binds a new bridge to the element and initializes it; null for an unknown tag. */
	public AbstractTagImpl createBridge(Element element) {
		String tag = element.getLocalName();
		// In a xal document a xal: entry comes first: "window" maps to bridges.xal.WindowBridge,
		// while "button", which has no xal: entry, keeps bridges.ButtonBridge.
		String name = xal && TAGS.containsKey("xal:" + tag) ? TAGS.get("xal:" + tag) : TAGS.get(tag);
		if (name == null) {
			System.err.println("Unknown tag <" + tag + ">, skipped");
			return null;
		}
		AbstractTagImpl bridge;
		try {
			Constructor<?> constructor = Class.forName("com.obnonor.client." + name).getDeclaredConstructor();
			// XalCellRendererBridge is package-private
			constructor.setAccessible(true);
			bridge = (AbstractTagImpl)constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Session and element must be set before init, which reads the element and reaches the
		// style sheet through the session.
		bridge.setSession(session);
		bridge.setElement(element);
		bridges.put(element, bridge);
		bridge.init();
		return bridge;
	}

	public AbstractTagImpl getBridge(Element element) {
		return bridges.get(element);
	}

	public AbstractTagImpl removeBridge(Element element) {
		return bridges.remove(element);
	}

	public void registerPeer(Object peer, AbstractTagImpl bridge) {
		peers.put(peer, bridge);
	}

	public AbstractTagImpl getHandlerForPeer(Object peer) {
		return peers.get(peer);
	}

	/** Adds the name/value pairs of every form component; a pair with a null name is skipped. */
	public void addFormValues(ClientEvent ev) {
		for (AbstractTagImpl bridge : bridges.values())
			if (bridge instanceof FormComponent) {
				String[] values = ((FormComponent)bridge).getFormValues();
				// A trailing name without a value is ignored, so {"a", "1", "b"} adds only a=1.
				// Bridges are visited in hash order, so when two components give the same name,
				// the value that remains is not fixed.
				for (int i = 0; i + 1 < values.length; i += 2)
					if (values[i] != null)
						ev.setParameter(values[i], values[i + 1]);
			}
	}
}
