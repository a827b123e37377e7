/*
 * Bridges a window element to an AppWindow, placing the element's children and layout in the
 * window's content pane. setUiComponent wraps the close, maximize and minimize buttons and the
 * title bar in child bridges, and registers this bridge for window events. Those events are fired
 * as element events; a Boolean false result consumes the event, and state changes are written back
 * as the minimized/maximized attributes. Maximize and minimize requests made while initial
 * attributes are parsed are stored in initialState and applied once parsing ends. A
 * WindowComponentListener writes the position and size back.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.ContainerBridge;
import com.obnonor.client.tags.LayoutBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.Container;
import java.awt.event.ComponentListener;

import unnamed.AppWindow;
import unnamed.AttrNames;
import unnamed.UiComponent;
import unnamed.WindowEvent;
import unnamed.WindowEventListener;

public class WindowBridge extends PanelBridge implements WindowEventListener {
	private ButtonBridge closeButton;
	private ButtonBridge maximizeButton;
	private ButtonBridge minimizeButton;
	private PanelBridge titleBar;
	/**
	 * Kept so unload can remove the same listener instance.
	 */
	private ComponentListener componentListener;
	private boolean parsingInitialAttributes = false; // defers state changes until initial attributes are parsed
	private int initialState = 3; // 1 minimized, 2 maximized, 3 normal
	
	protected void createUiComponent() {
		AppWindow frame = new AppWindow(getApplicationContext());
		setUiComponent( frame );
		
		// writes the window's location and size back when it moves or resizes
		componentListener = new WindowComponentListener(this);
		frame.addComponentListener( componentListener );
	}

	protected void parseInitialAttributes( Element element ) {
		parsingInitialAttributes = true;
		// While the flag is set, the apply methods only record the state. A recorded state other
		// than 3 is applied once afterwards; if both minimized and maximized are set, the later
		// one wins.
		super.parseInitialAttributes( element );
		parsingInitialAttributes = false;
		
		if (initialState != 3) {
			AppWindow frame = (AppWindow)getUiComponent();
			if (initialState == 2)
				applyMaximized( frame );
			else
				applyMinimized( frame );
		}
	}
	
	public void setUiComponent( UiComponent component ) {
		// Only the first component is taken; later calls are ignored, so the child bridges and
		// listeners are set up once.
		if ( getUiComponent() == null ) {
			super.setUiComponent( component );
			
			AppWindow frame = (AppWindow)component;
		
			closeButton = new ButtonBridge();
			configureChildBridge( closeButton, frame.getCloseButton(), AttrNames.CHILD_TAG, AttrNames.CLOSE_BUTTON_ID );
			maximizeButton = new ButtonBridge();
			configureChildBridge( maximizeButton, frame.getMaximizeButton(), AttrNames.CHILD_TAG, AttrNames.MAXIMIZE_BUTTON_ID );
			minimizeButton = new ButtonBridge();
			configureChildBridge( minimizeButton, frame.getMinimizeButton(), AttrNames.CHILD_TAG, AttrNames.MINIMIZE_BUTTON_ID );
			titleBar = new PanelBridge();
			configureChildBridge( titleBar, frame.getTitleBar(), AttrNames.PANEL_TAG, AttrNames.TITLE_BAR_ID );
			
			// Registered on both the window and its content pane; unload removes both, plus the
			// component listener.
			frame.addWindowListener( this );
			frame.getContentPane().addWindowEventListener( this );
		}
	}
	
	public void unload() {
		AppWindow frame = (AppWindow)getUiComponent();
		
		frame.removeWindowListener( this );
		frame.getContentPane().removeWindowEventListener( this );
		frame.removeComponentListener( componentListener );
		
		super.unload();
	}
	
	public void componentBridgeAdded( StructureChangeEvent event, AwtComponentBridge bridge ) {
		Container panel = ((AppWindow)getUiComponent()).getContentPane();
		
		Container component = bridge.getUiComponent();
		Object layoutManagerSpecificObject = null;
		
		// The constraint comes from the layout bridge only when there is one and the child is a
		// ContainerBridge; otherwise null is passed.
		if ( (getLayoutBridge() != null) && 
			 (bridge instanceof ContainerBridge) )
		{
			layoutManagerSpecificObject = getLayoutBridge().getConstraintForChild((ContainerBridge)bridge);
		}

		// The element index is translated into a position within the content pane.
		panel.add( component, layoutManagerSpecificObject, translateIndexToContainerIndex(event.getIndex(), panel));
	}
	
    public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge bridge) {
		setLayoutBridge(bridge,((AppWindow)getUiComponent()).getContentPane());
    }
	
	private void applyMaximized(AppWindow frame) {
		// During initial parsing only the pending state is recorded; otherwise the window is
		// switched at once.
		if (parsingInitialAttributes)
			initialState = 2;
		else
			frame.setMaximized(false);
	}

	private void applyMinimized(AppWindow frame) {
		if (parsingInitialAttributes)
			initialState = 1;
		else
			frame.setMinimized(false);
	}
	
	private void applyNormal(AppWindow frame) {
		if (parsingInitialAttributes)
			initialState = 3;
		else
			frame.setNormal(false);
	}
	
	public void attributeSet( AttributeChangeEvent ev ) {
		String attr = ev.getName();
		String value = ev.getNewValue();
		AppWindow frame = (AppWindow)getUiComponent();

		// Names are compared by reference. Pattern, foreground and visible go to the title bar;
		// insets and focusable go to the content pane; the rest go to the window.
		if ( attr == AttrNames.TITLE )
			frame.setTitle( value );
		else if ( attr == AttrNames.ICON_IMAGE )
			frame.setIconImage( loadImage(value) );
		else if ( attr == AttrNames.MAXIMIZE_IMAGE )
			frame.setMaximizeImage( loadImage(value) );
		else if ( attr == AttrNames.MINIMIZE_IMAGE )
			frame.setMinimizeImage(loadImage(value) );
		else if ( attr == AttrNames.CLOSE_IMAGE )
			frame.setCloseImage(loadImage(value) );
		else if ( attr == AttrNames.RESTORE_IMAGE )
			frame.setRestoreImage( loadImage(value) );
		else if (attr == AttrNames.RESIZABLE)
			frame.setResizable( AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.MAXIMIZABLE)
			frame.setMaximizable(AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.MINIMIZABLE)
			frame.setMinimizable(AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.CLOSABLE)
			frame.setClosable( AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.MAXIMIZED)
		{
			// false restores the window only when it is maximized (state 2), so maximized=false
			// does not restore a minimized window.
			if (AttributeConverter.toBoolean(value))
			{
				applyMaximized(frame);
			}
			else
				if (frame.getState()==2)
					applyNormal(frame);
		}
		else if (attr == AttrNames.MINIMIZED)
		{
			// false restores the window only when it is minimized (state 1).
			if (AttributeConverter.toBoolean(value))
			{
				applyMinimized(frame);
			}
			else
				if (frame.getState()==1)
					applyNormal(frame);
		}
		else if (attr == AttrNames.ALWAYS_ON_TOP)
			frame.setAlwaysOnTop(AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.PATTERN)
			frame.getTitleBar().setPattern(loadPattern(value));
		else if (attr == AttrNames.FOREGROUND)
			frame.getTitleBar().setForeground(AttributeConverter.toColor(value));		
		else if (attr == AttrNames.INSETS)
            frame.getContentPane().getLayoutManager().setInsets(AttributeConverter.toIntegers(value, 4));
		else if (attr == AttrNames.FOCUSABLE)
			frame.getContentPane().setFocusable( AttributeConverter.toBoolean(value) );
		else if (attr == AttrNames.VISIBLE)
			frame.getTitleBar().setVisible( AttributeConverter.toBoolean(value) );
		else
			super.attributeSet( ev );
	}
	
	public void onAttributeRemoved( AttributeChangeEvent ev ) {
		String attr = ev.getName();
		AppWindow frame = (AppWindow)getUiComponent();
		
		if ( attr == AttrNames.TITLE )
			frame.setTitle( null );
		else
			super.onAttributeRemoved( ev );
	}
	
	/**
	 * Mirrors componentBridgeAdded by removing the child's component from the content pane.
	 */
	public void componentBridgeRemoved( StructureChangeEvent event, AwtComponentBridge bridge ) {
		((AppWindow)getUiComponent()).getContentPane().remove( bridge.getUiComponent() );
	}
	
	public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge bridge) {
		setLayoutBridge(null,((AppWindow)getUiComponent()).getContentPane());
	}

	public void windowClosed(WindowEvent ev) {
		// The closed event fires before the element is detached from its parent, if it has one.
		fireEvent( AttrNames.EVENT_CLOSED, null );
        Element e = getElement();
        if(e.getParent() != null) 
	        e.getParent().removeChild(e);
	}

	public void windowClosing(WindowEvent ev) {
		// A handler returning Boolean false vetoes closing by consuming the event; any other
		// result, including null, disposes the window.
		Object result = fireEvent( AttrNames.EVENT_CLOSING, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();		
		else
			((AppWindow)getUiComponent()).dispose();
	}
	
	public void windowMinimizing(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_MINIMIZING, null );	
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();		
	}
	
	public void windowMinimized(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_MINIMIZED, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();
		// The write-back happens whatever the handler returned: maximized is removed and minimized
		// set to true, so only one state attribute remains.
		writeBackRemoveAttribute(AttrNames.MAXIMIZED);
		writeBackAttribute(AttrNames.MINIMIZED, AttrNames.TRUE_VALUE);
	}
	
	public void windowMaximizing(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_MAXIMIZING, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();		
	}
	
	public void windowMaximized(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_MAXIMIZED, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();
		// Mirror of windowMinimized: minimized is removed and maximized set to true.
		writeBackRemoveAttribute(AttrNames.MINIMIZED);
		writeBackAttribute(AttrNames.MAXIMIZED, AttrNames.TRUE_VALUE);
	}
	
	public void windowRestoring(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_RESTORING, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();		
	}
	
	public void windowRestored(WindowEvent ev) {
		Object result = fireEvent( AttrNames.EVENT_RESTORED, null );
		if ((result instanceof Boolean) && !((Boolean)result).booleanValue())
			ev.consume();
		// A restored window carries neither state attribute.
		writeBackRemoveAttribute(AttrNames.MINIMIZED);
		writeBackRemoveAttribute(AttrNames.MAXIMIZED);
	}
}
