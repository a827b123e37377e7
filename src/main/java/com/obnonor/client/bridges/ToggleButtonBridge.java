/*
 * Binds a check box, radio button or check-box menu item element to a ToggleButton and keeps the
 * two in step. Element attribute changes are pushed to the button: group membership, selection and
 * four image slots. Item events from the button go the other way, written back as the selected
 * attribute and fired as select and change events. Group membership lives in the session's
 * button-group manager, so unload must leave the group as well as detach the listener.
 * getFormValues reports the selection as true/false values.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AttrNames;
import unnamed.ButtonGroup;
import unnamed.ToggleButton;

public class ToggleButtonBridge extends ButtonBridge implements ItemListener, FormComponent {
	/**
	 * Interned constants, although setType compares them with equals.
	 */
	private static final String RADIO_BUTTON_TAG = "radioButton".intern();
	private static final String CHECK_BOX_TAG = "checkBox".intern();
	private static final String CHECK_BOX_MENU_ITEM_TAG = "checkBoxMenuItem".intern();
	
	public void unload() {
		((ToggleButton)getUiComponent()).removeItemListener(this);
		
		Element element = getElement();
		// With no element there is no group to leave, so only the listener is detached.
		if (element != null) {
			String groupName = element.getAttribute(AttrNames.GROUP);
			if ( groupName != null ) {
				ButtonGroup buttonGroup = ((ClientSessionImpl)getSession()).getButtonGroupManager().
					getGroup( groupName );
				buttonGroup.removeButton( (ToggleButton)getUiComponent() );
				// A group with no buttons left is dropped from the manager.
				if ( buttonGroup.isEmpty() )
					((ClientSessionImpl)getSession()).getButtonGroupManager().removeGroup( groupName );
			}
		}
			
		super.unload();
	}

	protected void createUiComponent() {
		// Makes repeat calls no-ops, so there is one button and one item-listener registration.
		if ( getUiComponent() == null ) {
			ToggleButton tb = new ToggleButton(getApplicationContext());
			setUiComponent( tb );
			tb.setBridge(this);
			tb.addItemListener( this );
			// Reads the element's local name, so the element must already be set; a tag other than
			// the three known ones leaves the toggle type unchanged.
			setType( tb );
		}
	}
	
	protected void setType( ToggleButton tb ) {
		String type = getElement().getLocalName();
		if ( type.equals(CHECK_BOX_TAG) )
			tb.setToggleType( 5 );
		else if ( type.equals(RADIO_BUTTON_TAG) )
			tb.setToggleType( 4 );
		else if ( type.equals(CHECK_BOX_MENU_ITEM_TAG) )
			tb.setToggleType( 7 );
	}
	
	public void attributeSet(AttributeChangeEvent ev) {
		String attr = ev.getName();
		String value = ev.getNewValue();
		ToggleButton tb = (ToggleButton)getUiComponent();
		
		// Attribute names are compared by reference, so they must be the same String instances as
		// the AttrNames constants.
		if (attr == AttrNames.GROUP) {
			((ClientSessionImpl)getSession()).getButtonGroupManager().getGroup( value ).addButton( tb );
		}
		else if ( attr == AttrNames.SELECTED ) {
			// Any value other than TRUE_VALUE deselects the button.
			if ( value.equals(AttrNames.TRUE_VALUE) )
				tb.setSelected(true, false );
			else
				tb.setSelected(false, false );
		}
		else if ( attr == AttrNames.IMAGE )
			setImage( value, 4 );
		else if ( attr == AttrNames.IMAGE_PRESSED )
			setImage( value, 5 );
		else if ( attr == AttrNames.IMAGE_ROLLOVER )
			setImage( value, 6 );
		else if ( attr == AttrNames.IMAGE_DISABLED)
			setImage( value, 7 );
		else
			super.attributeSet(ev);
	}
	/**
	 * Removing the base image also calls refreshStyles, which the other image slots do not.
	 */
	public void onAttributeRemoved(AttributeChangeEvent ev) {
		String attr = ev.getName();
		
		if ( attr == AttrNames.SELECTED ) { 
			ToggleButton tb = (ToggleButton)getUiComponent();
			tb.setSelected(false, false );
		}
		else if ( attr == AttrNames.IMAGE ) {
			setImage( null, 4 );
			refreshStyles();
		}
		else if ( attr == AttrNames.IMAGE_PRESSED )
			setImage( null, 5 );
		else if ( attr == AttrNames.IMAGE_ROLLOVER )
			setImage( null, 6 );
		else if ( attr == AttrNames.IMAGE_DISABLED)
			setImage( null, 7 );		
		else
			super.onAttributeRemoved(ev);
	}
	
	public void itemStateChanged( ItemEvent e ) {
		ClientEvent ce = new ClientEvent( getElement() );
		
		// items marked "internal_event" update the state without firing events
		boolean fromInternal = false;
		if (e.getItem()!=null &&
			e.getItem() instanceof String && 
			"internal_event".equals(e.getItem()))
			fromInternal = true;

		// Both branches share one ClientEvent carrying the new selected value. Deselection removes
		// the selected attribute and fires only change. Selection writes selected=true and fires
		// select, then change. An internal item suppresses both events but still writes back.
		if ( e.getStateChange() == ItemEvent.DESELECTED ) {
			ce.setParameter( AttrNames.SELECTED, AttrNames.FALSE_VALUE );
			writeBackRemoveAttribute( AttrNames.SELECTED);
		}
		else {
			ce.setParameter( AttrNames.SELECTED, AttrNames.TRUE_VALUE );
			writeBackAttribute( AttrNames.SELECTED, AttrNames.TRUE_VALUE );
			if(!fromInternal)
				fireEvent( AttrNames.EVENT_SELECT, ce );
		}
		
		if(!fromInternal)
			fireEvent( AttrNames.EVENT_CHANGE, ce );
	}

	/**
	 * Reapplies each image attribute present on the element to its slot, then lets the superclass
	 * reset; absent attributes leave their slot untouched.
	 */
	protected void resetImages() {
		Element element = getElement();
		
		String imagePath = element.getAttribute(AttrNames.IMAGE);
		if ( imagePath != null ) 
			setImage( imagePath, 4 );
		imagePath = element.getAttribute(AttrNames.IMAGE_PRESSED);
		if ( imagePath != null ) 
			setImage( imagePath, 5 );
		imagePath = element.getAttribute(AttrNames.IMAGE_ROLLOVER);
		if ( imagePath != null ) 
			setImage( imagePath, 6 );
		imagePath = element.getAttribute(AttrNames.IMAGE_DISABLED);
		if ( imagePath != null ) 
			setImage( imagePath, 7 );
		
			
		super.resetImages();
	}
	

	/**
	 * Same layout as TextFieldBridge.prepareFormValues, with the selection as the value: a
	 * selected button named "agree" with no secondary name gives {agree, TRUE_VALUE}.
	 */
	public String[] getFormValues() {
		ToggleButton toggleButton = (ToggleButton)getUiComponent();
		String secondary = getElement().getAttribute(AttrNames.SECONDARY_NAME);
		String[] values;
		if (secondary != null)
			values = new String[4];
		else
			values = new String[2];
			
		values[0] = getElement().getAttribute(AttrNames.NAME);
		
		values[1] =  toggleButton.isSelected()? AttrNames.TRUE_VALUE : AttrNames.FALSE_VALUE;
		
		if (secondary != null) {
			values[2] = secondary;
			values[3] = toggleButton.isSelected()? AttrNames.TRUE_VALUE : AttrNames.FALSE_VALUE;
		}
		return values;
	}
}
