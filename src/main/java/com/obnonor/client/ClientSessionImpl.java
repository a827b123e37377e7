package com.obnonor.client;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import unnamed.ApplicationContext;

/** A session shows one UI document. */
public class ClientSessionImpl implements ClientSession {
	private final ApplicationContext displayService = new ApplicationContext();
	private final ButtonGroupManager buttonGroupManager = new ButtonGroupManager();
	private final UiContentHandler contentHandler = new UiContentHandler(this);
	private final Map<Thread, String> urlContexts = Collections.synchronizedMap(new HashMap<Thread, String>());
	private String location;

	/**
	 * Loads each document named (a file path or URL) in a session of its own and shows its
	 * windows. The program ends when the last window is closed.
	 */
	public static void main(String[] args) throws InterruptedException {
		for (final String location : args) {
			try {
				SwingUtilities.invokeAndWait(() -> new ClientSessionImpl().load(location));
			} catch (InvocationTargetException e) {
				System.err.println("Cannot load " + location + ": " + e.getCause());
				System.exit(1);
			}
		}
	}

	public void load(String location) {
		try {
			URL url;
			try {
				url = new URL(location);
			} catch (MalformedURLException e) {
				url = new File(location).toURI().toURL();
			}
			this.location = url.toString();
			SAXParserFactory.newInstance().newSAXParser().parse(this.location, contentHandler);
		} catch (IOException | ParserConfigurationException | SAXException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public ButtonGroupManager getButtonGroupManager() {
		return buttonGroupManager;
	}

	public ApplicationContext getDisplayService() {
		return displayService;
	}

	public UiContentHandler sU() {
		return contentHandler;
	}

	/** Drops the thread's URL context. */
	public void YU(Thread thread) {
		urlContexts.remove(thread);
	}

	/** Sets the URL context that the thread resolves paths against. */
	public void XU(Thread thread, String context) {
		urlContexts.put(thread, context);
	}

	/** The thread's URL context, else the document's location. */
	public String getUrlContext(Thread thread) {
		String context = urlContexts.get(thread);
		return context != null ? context : location;
	}
}
