/*
 * Maps a window tag onto an AppWindow peer and keeps the two in step in both directions. Creating
 * the peer adds a move and resize listener. The first setUiComponent call then wraps the window's
 * close, minimize and maximize buttons and its title bar in child bridges, and gives the content
 * pane a BorderLayout. Attribute changes go to window setters, but minimized and maximized are
 * only recorded in initialState while initial attributes are parsed, and are applied once parsing
 * ends. Window events are fired as script events, where a Boolean false result consumes the event,
 * and state changes are written back as element attributes.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.bridges.ButtonBridge;
import com.obnonor.client.bridges.PanelBridge;
import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.LayoutBridge;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ComponentListener;

import unnamed.UiComponent;
import unnamed.WindowEvent;
import unnamed.AppWindow;
import unnamed.WindowEventListener;

/**
 * A bridge between a &lt;window&gt; tag and its AWT window peer.
 */
public class WindowBridge extends PanelBridge implements WindowEventListener {

  /**
   * Child bridges for the window's built-in controls, created once in setUiComponent; minButton,
   * maxButton and titleBar follow the same pattern as closeButton.
   */
  private ButtonBridge closeButton;
  private ButtonBridge minButton;
  private ButtonBridge maxButton;
  private PanelBridge titleBar;
  /**
   * Kept in a field so unload can remove the same instance that createUiComponent added.
   */
  private ComponentListener componentListener;
  // state handling to allow setting of maximized and minimized state
  // before the peer is displayed, for both initial attributes and
  // subsequent ones
  private boolean parsingInitial = false;
  // window state: 1 = minimized, 2 = maximized, 3 = normal
  private int initialState = 3;

  /**
   * The peer goes through setUiComponent, which builds the child bridges and window listeners,
   * before the listener that writes back position and size is attached.
   */
  protected void createUiComponent() {
    AppWindow window = new AppWindow(getApplicationContext());
    setUiComponent(window);
    componentListener = new WindowComponentListener(this);
    window.addComponentListener(componentListener);
  }

  /**
   * While the flag is set, minimize and maximize only record the state; the recorded value is then
   * replayed against the real window. For example, maximized="true" sets initialState to 2 during
   * parsing, and maximize then runs again with the flag cleared and reaches the window.
   */
  protected void parseInitialAttributes(Element element) {
    parsingInitial = true;
    super.parseInitialAttributes(element);
    // The flag must be cleared before the replay, or minimize and maximize below would only record
    // the state again and never touch the window.
    parsingInitial = false;
    // The default 3 needs no call; 2 replays maximize and any other value replays minimize.
    if (initialState != 3) {
      AppWindow window = (AppWindow)getUiComponent();
      if (initialState == 2) {
        maximize(window);
      } else {
        minimize(window);
      }
    }

  }

  /**
   * Only the first peer is accepted and later calls do nothing, so the child bridges and listeners
   * are set up once. Each built-in control gets its own bridge with a tag token and a style class
   * token.
   */
  public void setUiComponent(UiComponent c) {
    if (getUiComponent() == null) {
      super.setUiComponent(c);

      AppWindow window = (AppWindow)c;
      closeButton = new ButtonBridge();
      configureChildBridge(closeButton, window.getCloseButton(), XalTokens.BUTTON, XalTokens.CLASS_CLOSE_BUTTON);
      minButton = new ButtonBridge();
      configureChildBridge(minButton, window.getMinimizeButton(), XalTokens.BUTTON, XalTokens.CLASS_MIN_BUTTON);
      maxButton = new ButtonBridge();
      configureChildBridge(maxButton, window.getMaximizeButton(), XalTokens.BUTTON, XalTokens.CLASS_MAX_BUTTON);
      titleBar = new PanelBridge();
      configureChildBridge(titleBar, window.getTitleBar(), XalTokens.PANEL, XalTokens.CLASS_TITLE_BAR);
      // The bridge listens on both the window and its content pane; unload removes both
      // registrations.
      window.addWindowListener(this);
      window.getContentPane().addWindowEventListener(this);

      // adjust the content pane's layout
      setupWindowContentPane();
    }
  }

  /**
   * Subclasses can override this to install another layout; componentBridgeAdded passes
   * BorderLayout.CENTER as the constraint.
   */
  protected void setupWindowContentPane() {
    ((AppWindow)getUiComponent()).getContentPane().setLayout(new BorderLayout());
  }



  /**
   * Removes the window listener, content pane listener and component listener registered during
   * setup before the superclass unload runs.
   */
  public void unload() {
    AppWindow window = (AppWindow)getUiComponent();
    window.removeWindowListener(this);
    window.getContentPane().removeWindowEventListener(this);
    window.removeComponentListener(componentListener);

    super.unload();
  }

  public void componentBridgeAdded(StructureChangeEvent s, AwtComponentBridge c) {
    // put new child into center of content pane
    Container container = ((AppWindow)getUiComponent()).getContentPane();
    // The insertion point is derived from the child's index in the element, so peers are placed in
    // the content pane's center following element order.
    container.add(c.getUiComponent(), BorderLayout.CENTER, translateIndexToContainerIndex(s.getIndex(), container));
  }

  /**
   * Layout children are ignored, so the content pane keeps the BorderLayout from
   * setupWindowContentPane.
   */
  public void layoutBridgeAdded(StructureChangeEvent s, LayoutBridge l) {
    // not supported
  }

  //=========================MAXIMIZED/MINIMIZED SUPPORT========================================================
  private void minimize(AppWindow window) {
    // During initial parsing minimize, maximize and restore only store 1, 2 or 3, so the last
    // state attribute parsed wins; afterwards each calls the live window.
    if (parsingInitial) {
      initialState = 1;
    } else {
      window.setMinimized(false);
    }
  }

  private void maximize(AppWindow window) {
    if (parsingInitial) {
      initialState = 2;
    } else {
      window.setMaximized(false);
    }
  }

  private void restore(AppWindow window) {
    if (parsingInitial) {
      initialState = 3;
    } else {
      window.setNormal(false);
    }
  }

  //=========================================XAL WINDOW PROPERTIES HANDLING=====================================
  public void attributeSet(AttributeChangeEvent evt) {
    // Each recognized name maps to one setter on the window, its title bar or its content pane;
    // any other name falls through to PanelBridge.
    String name = evt.getName();
    String avalue = evt.getNewValue();
    AppWindow window = (AppWindow)getUiComponent();
    if (name == XalTokens.TITLE) {
      window.setTitle(avalue);
    } else if (name == XalTokens.IMAGE_MIN) {
      window.setMinimizeImage(loadImage(avalue));
    } else if (name == XalTokens.IMAGE_MAX) {
      window.setMaximizeImage(loadImage(avalue));
    } else if (name == XalTokens.IMAGE_CLOSE) {
      window.setCloseImage(loadImage(avalue));
    } else if (name == XalTokens.IMAGE_RESTORE) {
      window.setRestoreImage(loadImage(avalue));
    } else if (name == XalTokens.IMAGE_ICON) {
      window.setIconImage(loadImage(avalue));
    } else if (name == XalTokens.RESIZABLE) {
      window.setResizable(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.MINIMIZABLE) {
      window.setMinimizable(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.MAXIMIZABLE) {
      window.setMaximizable(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.CLOSABLE) {
      window.setClosable(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.MINIMIZED) {
      // True minimizes. False restores only if the window reports state 1, so minimized="false" on
      // a maximized window (state 2) leaves it maximized.
      if (AttributeConverter.toBoolean(avalue)) {
        minimize(window);
      } else if (window.getState() == 1) {
        restore(window);
      }
    } else if (name == XalTokens.MAXIMIZED) {
      // Mirrors the minimized case: false restores only when the window reports state 2.
      if (AttributeConverter.toBoolean(avalue)) {
        maximize(window);
      } else if (window.getState() == 2) {
        restore(window);
      }
    } else if (name == XalTokens.CENTERED) {
      window.setCentered(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.TITLE_BACKGROUND) {
      window.getTitleBar().setPattern(loadPattern(avalue));
    } else if (name == XalTokens.TITLE_FOREGROUND) {
      window.getTitleBar().setForeground(XalAttributeConverter.toColor(avalue));
    } else if (name == XalTokens.MARGIN) {
      // The margin becomes insets on the content pane's layout manager, not on the window itself.
      window.getContentPane().getLayoutManager().setInsets(XalAttributeConverter.toBoundingMeasures(avalue));

    } else if (name == XalTokens.DROPPABLE) {
      window.getContentPane().setDroppable(AttributeConverter.toBoolean(avalue));
    } else if (name == XalTokens.SHOW_TITLE_BAR) {
      window.getTitleBar().setVisible(AttributeConverter.toBoolean(avalue));
    } else {
      super.attributeSet(evt);
    }
  }

  /**
   * Only a removed title is handled here, by clearing it with null; other removals go to the
   * superclass.
   */
  public void onAttributeRemoved(AttributeChangeEvent evt) {
    String aname = evt.getName();
    AppWindow window = (AppWindow)getUiComponent();
    if (aname == XalTokens.TITLE) {
      window.setTitle(null);
    } else {
      super.onAttributeRemoved(evt);
    }

  }

  public void componentBridgeRemoved(StructureChangeEvent s, AwtComponentBridge c) {
    // simply remove child's AWT peer from the display
    AppWindow window = (AppWindow)getUiComponent();
    // Only the removed child's peer is taken out; the other content pane children stay.
    window.getContentPane().remove(c.getUiComponent());
  }


  public void layoutBridgeRemoved(StructureChangeEvent s, LayoutBridge c) {
    // not supported
  }
  
  

  //==================================WINDOW AND FRAME EVENTS===================================================
  public void windowClosed(WindowEvent e) {
    // fired event
    fireEvent(XalTokens.ON_WINDOW_CLOSE, null);
    // remove content
    Element element = getElement();
    // After the close event fires, the element is detached from its parent; an element with no
    // parent stays as it is.
    if (element.getParent() != null) {
      element.getParent().removeChild(element);
    }
  }

  public void windowClosing(WindowEvent e) {
    // fired event; may suppress close if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_CLOSING, null);
    // A handler returning Boolean false consumes the event and the window stays open; null or any
    // other result disposes the window.
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      e.consume();
    } else {
      ((AppWindow)getUiComponent()).dispose();
    }
  }

  public void windowMinimizing(WindowEvent e) {
    // fired event; may suppress minimize if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_MINIMIZING, null);
    // Only a Boolean false result vetoes minimizing; nothing else is done here.
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      e.consume();
    }
  }

  public void windowMinimized(WindowEvent e) {
    // fired event; consumed if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_MINIMIZE, null);
    // Write-back below happens even when the handler returned false.
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      e.consume();
    }
    // write back state attributes
    writeBackRemoveAttribute(XalTokens.MAXIMIZED);
    // Maximized is removed before minimized is written, so the element does not end up with both.
    writeBackAttribute(XalTokens.MINIMIZED, XalTokens.TRUE);
  }

  public void windowMaximizing(WindowEvent e) {
    // fired event; may suppress maximize if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_MAXIMIZING, null);
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      // Only a Boolean false result vetoes maximizing.
      e.consume();
    }
  }

  public void windowMaximized(WindowEvent e) {
    // fired event; consumed if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_MAXIMIZE, null);
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      e.consume();
    }
    // write back state attributes
    writeBackRemoveAttribute(XalTokens.MINIMIZED);
    // Minimized is removed first, so only maximized remains set.
    writeBackAttribute(XalTokens.MAXIMIZED, XalTokens.TRUE);
  }

  public void windowRestoring(WindowEvent e) {
    // fired event; may suppress restore if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_RESTORING, null);
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      // Only a Boolean false result vetoes restoring.
      e.consume();
    }
  }

  public void windowRestored(WindowEvent e) {
    // fired event; consumed if result has been set to false
    Object result = fireEvent(XalTokens.ON_WINDOW_RESTORE, null);
    if ((result instanceof Boolean) && (!(Boolean)result)) {
      e.consume();
    }
    // write back state attributes
    writeBackRemoveAttribute(XalTokens.MINIMIZED);
    // A restored window carries neither state attribute.
    writeBackRemoveAttribute(XalTokens.MAXIMIZED);
  }

}
