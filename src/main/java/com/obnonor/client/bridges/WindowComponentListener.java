/*
 * Mirrors the window's geometry into its element through the owning WindowBridge. A move writes
 * back the x and y location and a resize the width and height, as decimal strings; hide and show
 * are ignored.
 */
package com.obnonor.client.bridges;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import unnamed.AppWindow;
import unnamed.AttrNames;

class WindowComponentListener implements ComponentListener {
	final private WindowBridge bridge;
	
	WindowComponentListener(WindowBridge bridge) {
		this.bridge = bridge;
	}
	
	public void componentHidden(ComponentEvent e) {	}
	public void componentShown(ComponentEvent e) { }
	
	public void componentMoved(ComponentEvent e) {
		AppWindow component = (AppWindow)e.getComponent();
		// E.g. a window moved to (120, 40) writes "120" and "40".
		bridge.writeBackAttribute(AttrNames.LOCATION_X, component.getLocation().x+"");
		bridge.writeBackAttribute(AttrNames.LOCATION_Y, component.getLocation().y+"");
	}
	
	public void componentResized(ComponentEvent e) {
		AppWindow component = (AppWindow)e.getComponent();
		bridge.writeBackAttribute(AttrNames.WIDTH, component.getSize().width+"");
		bridge.writeBackAttribute(AttrNames.HEIGHT, component.getSize().height+"");
	}
}
