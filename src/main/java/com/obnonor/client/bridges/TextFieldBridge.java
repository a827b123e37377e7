/*
 * Bridges a text field element to a TextFieldImpl component. It creates the component with this
 * bridge as its listener and tags it with the element's local name. It applies the value attribute
 * to the component's text and reports the name/value pairs used for form submission.
 */
package com.obnonor.client.bridges;

import com.obnonor.xml.Element;

import unnamed.AttrNames;
import unnamed.TextComponent;
import unnamed.TextFieldImpl;

public class TextFieldBridge extends LabelBridge implements FormComponent {	
	protected void createUiComponent() {
		TextComponent tf = new TextFieldImpl(getApplicationContext());
		tf.addListener( this, 4 );
		setUiComponent( tf );		
	}
	
	public TextComponent getLabelComponent() {
		return (TextComponent)getUiComponent();
	}

	public void unload() {
		// Removes the listener added in createUiComponent, with the same code, before the
		// superclass unloads.
		getLabelComponent().removeListener( this, 4 );
		super.unload();
	}
	
	protected void parseInitialAttributes( Element element ) {
		getLabelComponent().setComponentType( element.getLocalName() );
		
		super.parseInitialAttributes( element );
	}

	/**
	 * Returns a flat name/value array: [name, value], or [name, value, secondary, value] when a
	 * secondary name is present, so both names submit the same text; a null value becomes "". E.g.
	 * name "q", secondary "alt", text "x" gives {q, x, alt, x}.
	 */
	public static String[] prepareFormValues(Element e, String value) {
		if (value == null) value = "";
		
		String secondary = e.getAttribute(AttrNames.SECONDARY_NAME);
		
		String[] values = new String[secondary == null ? 2:4];
		values[0] = e.getAttribute(AttrNames.NAME);
		values[1] = value;
		
		if(null != secondary) {
			values[2] = secondary;
			values[3] = value;
		}
		
		return values;
	}
	
	public String[] getFormValues() {
		return prepareFormValues(getElement(),getLabelComponent().getText());
	}
	
	protected boolean setComponentAttribute(TextComponent component,String name,String value) {
		if (name == AttrNames.VALUE) {
			// While _textIsNode is set, the value attribute is not applied and false is returned,
			// so the component text is left alone.
			if(this._textIsNode) return false;
			component.setText(value);
			return true;
		}
		else
			return super.setComponentAttribute(component,name,value);
	}
}
