/*
 * Keeps one node of a document tree: its tag name, attributes in insertion order, children, parent
 * link and text. Attribute sets, attribute removals and child changes notify registered listeners,
 * always over a copy of the listener list. A set calls every beforeAttributeSet, stores the value,
 * then calls every attributeSet with the same event. Text changes fire no event.
 */
package com.obnonor.xml;

import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.AttributeChangeListener;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a UI document. Attribute names are interned, so listeners may compare them by
 * identity.
 */
public class Element {
	private final String localName;
	/**
	 * Re-setting an existing name keeps its first place in this order, since LinkedHashMap orders
	 * by first insertion.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<Element> children = new ArrayList<Element>();
	private final List<AttributeChangeListener> attributeListeners = new ArrayList<AttributeChangeListener>();
	private final List<StructureChangeListener> structureListeners = new ArrayList<StructureChangeListener>();
	private Element parent;
	private String text;

	public Element(String localName) {
		this.localName = localName;
	}

	public String getLocalName() {
		return localName;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	/** The names in document order, as a copy. */
	public List<String> getAttributeNames() {
		return new ArrayList<String>(attributes.keySet());
	}

	public void setAttribute(String name, String value) {
		// While beforeAttributeSet runs, getAttribute still returns the old value, so a listener
		// can compare old and new.
		AttributeChangeEvent ev = new AttributeChangeEvent(this, name.intern(), value);
		// Listeners are called over a copy, since a write-back may change the list.
		for (AttributeChangeListener l : new ArrayList<AttributeChangeListener>(attributeListeners))
			l.beforeAttributeSet(ev);
		// A null value is stored as a mapping to null, so the name stays listed, and a later
		// removeAttribute sees remove return null and fires nothing.
		attributes.put(ev.getName(), value);
		for (AttributeChangeListener l : new ArrayList<AttributeChangeListener>(attributeListeners))
			l.attributeSet(ev);
	}

	public void removeAttribute(String name) {
		name = name.intern();
		// Removing an absent name returns here, before any event is built.
		if (attributes.remove(name) == null)
			return;
		AttributeChangeEvent ev = new AttributeChangeEvent(this, name, null);
		for (AttributeChangeListener l : new ArrayList<AttributeChangeListener>(attributeListeners))
			l.onAttributeRemoved(ev);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Element getParent() {
		return parent;
	}

	/** The children as a copy. */
	public List<Element> getChildren() {
		return new ArrayList<Element>(children);
	}

	public void appendChild(Element child) {
		child.parent = this;
		children.add(child);
		// The child is always appended last, so a parent that already had two children reports
		// index 2.
		StructureChangeEvent ev = new StructureChangeEvent(this, child, children.size() - 1);
		for (StructureChangeListener l : new ArrayList<StructureChangeListener>(structureListeners))
			l.onChildAdded(ev);
	}

	public void removeChild(Element child) {
		int index = children.indexOf(child);
		if (index < 0)
			return;
		// The event gets the index from before the removal: removing the first of three children
		// reports 0.
		children.remove(index);
		child.parent = null;
		StructureChangeEvent ev = new StructureChangeEvent(this, child, index);
		for (StructureChangeListener l : new ArrayList<StructureChangeListener>(structureListeners))
			l.onChildRemoved(ev);
	}

	public void addAttributeChangeListener(AttributeChangeListener l) {
		attributeListeners.add(l);
	}

	/** Returns whether the listener was registered. */
	public boolean removeAttributeChangeListener(AttributeChangeListener l) {
		// List.remove drops only the first occurrence, so a listener added twice stays registered
		// once.
		return attributeListeners.remove(l);
	}

	public void addStructureChangeListener(StructureChangeListener l) {
		structureListeners.add(l);
	}

	public void removeStructureChangeListener(StructureChangeListener l) {
		structureListeners.remove(l);
	}
}
