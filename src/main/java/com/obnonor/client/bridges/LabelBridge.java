/*
 * Shows an element's text in a text component set to the label type. Text content, when present,
 * is applied before any attribute and then blocks the text attribute.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.AttrNames;
import unnamed.TextComponent;
import unnamed.TextFieldImpl;

/** Bridges a read-only text. Text content of the element wins over the text attribute. */
public class LabelBridge extends AwtComponentBridge {
	/**
	 * Set once in parseInitialAttributes; when true, text attribute events are taken without
	 * changing the component.
	 */
	protected boolean _textIsNode;

	protected void createUiComponent() {
		TextFieldImpl label = new TextFieldImpl(getApplicationContext());
		label.setComponentType("label");
		setUiComponent(label);
	}

	public TextComponent getLabelComponent() {
		return (TextComponent)getUiComponent();
	}

	protected void parseInitialAttributes(Element element) {
		// Set before the parent replays the attributes, so a text attribute among them is already
		// ignored.
		_textIsNode = element.getText() != null;
		if (_textIsNode)
			getLabelComponent().setText(element.getText());
		super.parseInitialAttributes(element);
	}

	public void attributeSet(AttributeChangeEvent ev) {
		if (!setComponentAttribute(getLabelComponent(), ev.getName(), ev.getNewValue()))
			super.attributeSet(ev);
	}

	/** Returns whether the attribute was taken. */
	protected boolean setComponentAttribute(TextComponent component, String name, String value) {
		if (name != AttrNames.TEXT)
			return false;
		if (!_textIsNode)
			component.setText(value);
		return true;
	}
}
