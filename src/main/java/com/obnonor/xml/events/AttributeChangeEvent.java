/*
 * Describes one attribute change of an Element, with the element as source, the interned attribute
 * name and the new value.
 */
package com.obnonor.xml.events;

import com.obnonor.xml.Element;

import java.util.EventObject;

public class AttributeChangeEvent extends EventObject {
	private final String name;
	private final String newValue;

	public AttributeChangeEvent(Element source, String name, String newValue) {
		super(source);
		this.name = name;
		this.newValue = newValue;
	}

	public String getName() {
		return name;
	}

	/** Null for a removal. */
	public String getNewValue() {
		return newValue;
	}
}
