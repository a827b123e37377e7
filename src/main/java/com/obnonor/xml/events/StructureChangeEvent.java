package com.obnonor.xml.events;

import com.obnonor.xml.Element;

import java.util.EventObject;

public class StructureChangeEvent extends EventObject {
	private final Element change;
	private final int index;

	public StructureChangeEvent(Element parent, Element change, int index) {
		super(parent);
		this.change = change;
		this.index = index;
	}

	/** The child that was added or removed. */
	public Element getChange() {
		return change;
	}

	/** The child's index in its parent, before a removal. */
	public int getIndex() {
		return index;
	}
}
