/*
 * Adapts a toolbar element to a Toolbar component, made vertical when the element's tag is the
 * vertical-toolbar tag. When a child is added, a style class is appended to its class attribute.
 * Children of a vertical toolbar get the vertical class; separator children of other toolbars get
 * the separator class. On removal only the separator class is stripped again. The orientation
 * attribute is mapped to a numeric orientation code.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import unnamed.AttrNames;
import unnamed.Toolbar;
import unnamed.ToolbarSeparator;

public class ToolbarBridge extends PanelBridge {
	/**
	 * Passed to toIntFromEnum in parallel with AttrNames.ORIENTATION_VALUES.
	 */
	private static int [] ORIENTATION_CODES = new int [] {
		100, 
		200
	};	
	
	protected void createUiComponent() {
		Toolbar toolbar = new Toolbar(getApplicationContext());
		Element element = getElement();
		if (element.getLocalName().equals(AttrNames.VERTICAL_TOOLBAR_TAG))
			toolbar.setVertical( true );
		setUiComponent( toolbar );
	}
	
	public void componentBridgeAdded( StructureChangeEvent event, AwtComponentBridge childBridge ) {
		// The superclass adds the child first; the class attribute is adjusted afterwards.
		super.componentBridgeAdded( event, childBridge );
		
		Element childElement = event.getChange();
		Element element = getElement();
		if (element.getLocalName().equals(AttrNames.VERTICAL_TOOLBAR_TAG)) {
			String value = childElement.getAttribute(AttrNames.CLASS);
			// Class names are comma-joined: class "big" becomes "big," plus the vertical class,
			// and a null or empty class becomes just the vertical class.
			if (value == null || value.equals(""))
				value = AttrNames.VERTICAL_CLASS;
			else
				value += "," + AttrNames.VERTICAL_CLASS;
			childElement.setAttribute(AttrNames.CLASS,value);
		}
		else
			if (childBridge.getUiComponent() instanceof ToolbarSeparator && childElement.getLocalName().equals(AttrNames.SEPARATOR_TAG)) {
			String value = childElement.getAttribute(AttrNames.CLASS);
			if (value == null || value.equals(""))
				value = AttrNames.SEPARATOR_CLASS;
			else
				value += "," + AttrNames.SEPARATOR_CLASS;
			childElement.setAttribute(AttrNames.CLASS,value);
		}
	}
	
	public void attributeSet(AttributeChangeEvent ev) {
		String attr = ev.getName();
		String value = ev.getNewValue();
		Toolbar toolbar = (Toolbar)getUiComponent();
				
		if (attr == AttrNames.ORIENTATION)
			toolbar.setOrientation( AttributeConverter.toIntFromEnum(value, AttrNames.ORIENTATION_VALUES, ORIENTATION_CODES) );
		else
			super.attributeSet( ev );
	}
	
	public void componentBridgeRemoved( StructureChangeEvent event, AwtComponentBridge childBridge ) {
		super.componentBridgeRemoved( event, childBridge );
		
		if (childBridge.getUiComponent() instanceof ToolbarSeparator && event.getChange().getLocalName().equals(AttrNames.SEPARATOR_TAG)) {
			Element childElement = event.getChange();
			String value = PanelBridge.removeClassName(childElement.getAttribute(AttrNames.CLASS), AttrNames.SEPARATOR_CLASS );
			// If nothing remains after removing the separator class, the class attribute is
			// deleted rather than set to an empty string.
			if (value == null || value.length() <= 0 ) {
				childElement.removeAttribute(AttrNames.CLASS);
			}
			else
				childElement.setAttribute(AttrNames.CLASS,value);
		}
	}	
}
