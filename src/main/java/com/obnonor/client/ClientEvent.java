package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.HashMap;
import java.util.Map;

/**
 * What a handler receives: the element that fired, string parameters (the form values among them)
 * and object attributes.
 */
public class ClientEvent {
	private final Element element;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public ClientEvent(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}
}
