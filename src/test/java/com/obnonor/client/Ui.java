package com.obnonor.client;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/** Loads documents as the program does, and holds the handlers that they name. */
public class Ui {
	public static final List<String> calls = new ArrayList<String>();
	public static final List<ClientEvent> events = new ArrayList<ClientEvent>();
	/** What the handlers return. */
	public static Object result;

	public static Object first(ClientEvent ev) {
		return record("first", ev);
	}

	public static Object second(ClientEvent ev) {
		return record("second", ev);
	}

	private static Object record(String name, ClientEvent ev) {
		calls.add(name);
		events.add(ev);
		return result;
	}

	/** The session and document of the last load. */
	public static ClientSessionImpl session;
	public static Element root;

	/** Loads the document in a new session and returns its root; it must have a window. */
	public static Element load(String xml) throws Exception {
		calls.clear();
		events.clear();
		result = null;
		File file = File.createTempFile("doc", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		session = new ClientSessionImpl();
		SwingUtilities.invokeAndWait(() -> session.load(file.getPath()));
		for (Frame frame : Frame.getFrames())
			if (session.sU().getHandlerForPeer(frame) != null)
				root = session.sU().getHandlerForPeer(frame).getElement().getParent();
		return root;
	}

	/** Waits until the events posted so far have been handled. */
	public static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The first element in document order whose attribute has the value. */
	public static Element find(String attribute, String value) {
		return find(root, attribute, value);
	}

	private static Element find(Element element, String attribute, String value) {
		if (value.equals(element.getAttribute(attribute)))
			return element;
		for (Element child : element.getChildren()) {
			Element found = find(child, attribute, value);
			if (found != null)
				return found;
		}
		return null;
	}

	public static AbstractTagImpl bridge(Element element) {
		return session.sU().getBridge(element);
	}

	/** The component bound to the element with that name. */
	public static Container component(String name) {
		return ((AwtComponentBridge)bridge(find("name", name))).getUiComponent();
	}
}
