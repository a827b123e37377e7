package com.obnonor.client.tags;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.UiContentHandler;
import com.obnonor.client.xml.ThreadBasedSynchronizer;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.AttributeChangeListener;

import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;

import unnamed.ApplicationContext;
import unnamed.AttrNames;

/**
 * Ties one element to its part of the UI: applies the element's attributes, follows their changes
 * and fires the element's event handlers.
 */
public abstract class AbstractTagImpl implements AttributeChangeListener {
	private ClientSession session;
	private Element element;

	public void setSession(ClientSession session) {
		this.session = session;
	}

	public ClientSession getSession() {
		return session;
	}

	/** Moves the attribute listener to the new element. */
	public void setElement(Element element) {
		if (this.element != null)
			this.element.removeAttributeChangeListener(this);
		this.element = element;
		element.addAttributeChangeListener(this);
	}

	public Element getElement() {
		return element;
	}

	public ApplicationContext getApplicationContext() {
		return session.getDisplayService();
	}

	public UiContentHandler getUiContentHandler() {
		return ((ClientSessionImpl)session).sU();
	}

	/** Applies the element's attributes, then its class style; may run again after setElement. */
	public void init() {
		parseInitialAttributes(element);
		refreshStyles();
	}

	protected void parseInitialAttributes(Element element) {
		for (String name : element.getAttributeNames())
			attributeSet(new AttributeChangeEvent(element, name, element.getAttribute(name)));
	}

	public void beforeAttributeSet(AttributeChangeEvent ev) {
	}

	public void attributeSet(AttributeChangeEvent ev) {
		if (ev.getName() == AttrNames.CLASS)
			refreshStyles();
	}

	public void onAttributeRemoved(AttributeChangeEvent ev) {
		if (ev.getName() == AttrNames.CLASS)
			refreshStyles();
	}

	public void unload() {
		element.removeAttributeChangeListener(this);
	}

	/** Applies the class style's values where the element has no attribute of that name. */
	protected void refreshStyles() {
		Hashtable<String, String> style = getUiContentHandler().IW().Fnd(element, element.getAttribute(AttrNames.CLASS));
		for (Map.Entry<String, String> value : style.entrySet())
			if (element.getAttribute(value.getKey()) == null)
				attributeSet(new AttributeChangeEvent(element, value.getKey(), value.getValue()));
	}

	/** Runs the handler that the element names for the event; null when it names none. */
	public Object fireEvent(String eventName, ClientEvent ev) {
		String handler = element.getAttribute(eventName);
		return handler == null ? null : fireEvent(eventName, handler, element, ev);
	}

	/**
	 * Runs a handler, "package.Class.method", a public static method taking the event, and returns
	 * its result; the form values of the session are added to the event first. A handler that
	 * cannot be found or fails gives one line on stderr and null.
	 */
	protected Object fireEvent(String eventName, String handler, Element element, ClientEvent ev) {
		if (ev == null)
			ev = new ClientEvent(element);
		getUiContentHandler().addFormValues(ev);
		try {
			int dot = handler.lastIndexOf('.');
			return Class.forName(handler.substring(0, dot)).getMethod(handler.substring(dot + 1), ClientEvent.class)
				.invoke(null, ev);
		} catch (InvocationTargetException e) {
			System.err.println(eventName + " handler " + handler + " failed: " + e.getCause());
		} catch (Exception e) {
			System.err.println(eventName + " handler " + handler + " not found: " + e);
		}
		return null;
	}

	/**
	 * Sets the attribute (removes it for null) without calling this bridge back; nothing while
	 * synchronization is off.
	 */
	public void writeBackAttribute(String name, String value) {
		if (!ThreadBasedSynchronizer.getSynchronizationState())
			return;
		boolean listening = element.removeAttributeChangeListener(this);
		if (value == null)
			element.removeAttribute(name);
		else
			element.setAttribute(name, value);
		if (listening)
			element.addAttributeChangeListener(this);
	}

	public void writeBackRemoveAttribute(String name) {
		writeBackAttribute(name, null);
	}

	protected String getUrlContext() {
		return ((ClientSessionImpl)session).getUrlContext(Thread.currentThread());
	}

	/** The image at the path, resolved against the URL context; null for null. */
	protected Image loadImage(String path) {
		if (path == null)
			return null;
		try {
			return new ImageIcon(new URL(new URL(getUrlContext()), path)).getImage();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** An image that the component tiles. */
	protected Image loadPattern(String path) {
		return loadImage(path);
	}

	/** Adds the peer's element as the event attribute and its id as the parameter. */
	protected void addEventInfo(ClientEvent ev, Object peer, String attribute, String parameter) {
		AbstractTagImpl bridge = getUiContentHandler().getHandlerForPeer(peer);
		if (bridge != null) {
			ev.setAttribute(attribute, bridge.getElement());
			ev.setParameter(parameter, bridge.getElement().getAttribute(AttrNames.ID));
		}
	}
}
