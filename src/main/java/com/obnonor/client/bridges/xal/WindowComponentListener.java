/*
 * Mirrors a window's position and size into its element by writing x, y, width and height back
 * through WindowBridge as pixel strings whenever the peer moves or resizes; hide and show events
 * are ignored.
 */
package com.obnonor.client.bridges.xal;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class WindowComponentListener implements ComponentListener {

  private final WindowBridge windowBridge;

  WindowComponentListener(WindowBridge bridge) {
    windowBridge = bridge;
  }

  public void componentHidden(ComponentEvent componentEvent) {
  }

  public void componentShown(ComponentEvent componentEvent) {
  }

  public void componentMoved(ComponentEvent e) {
    Component comp = e.getComponent();
    // Written back as pixel strings, e.g. a location x of 120 becomes "120px".
    windowBridge.writeBackAttribute(XalTokens.X, comp.getLocation().x + "px");
    windowBridge.writeBackAttribute(XalTokens.Y, comp.getLocation().y + "px");
  }

  public void componentResized(ComponentEvent e) {
    Component comp = e.getComponent();
    // A 640 by 480 window writes width "640px" and height "480px".
    windowBridge.writeBackAttribute(XalTokens.WIDTH, comp.getSize().width + "px");
    windowBridge.writeBackAttribute(XalTokens.HEIGHT, comp.getSize().height + "px");
  }
}
