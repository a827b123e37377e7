/*
 * A toggle-button bridge used as a cell renderer. It tracks an editable flag, fills attributes the
 * element lacks from its class styles, resolves event handlers from the element or its class, and
 * fires context-menu events with column and row data attached. refreshStyles freezes UI updates
 * while it works and restores the synchronization state, the display freeze and the URL context in
 * a finally block, so a failed style lookup still unfreezes the display.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.bridges.CellRendererBridge;
import com.obnonor.client.bridges.ToggleButtonBridge;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.xml.ThreadBasedSynchronizer;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.fa;
import unnamed.ja;
import unnamed.kb;
import unnamed.qa;

class XalCellRendererBridge extends ToggleButtonBridge implements CellRendererBridge {
  /**
   * editableSet tells an explicit editable="false" apart from no editable attribute at all.
   */
  private boolean editable = false;
  private boolean editableSet = false;

  private static final String COLUMN_INDEX = "columnIndex";

  private static final String COLUMN_ID = "columnId";
  private static final String ROW_ID = "rowId";

  private static final String ROW = "row";
  private static final String COLUMN = "column";

  public boolean isEditable() {
    return editable;
  }

  public boolean isEditableSet() {
    return editableSet;
  }

  /**
   * Both flags are cleared before the superclass init runs.
   */
  public void init() {
    editable = false;
    editableSet = false;
    super.init();
  }

  public void attributeSet(AttributeChangeEvent attributeChangeEvent) {
    if (attributeChangeEvent.getName() == XalTokens.EDITABLE) {
      // Any value other than TRUE, including null, gives false, yet editableSet still becomes
      // true.
      editable = XalTokens.TRUE.equals(attributeChangeEvent.getNewValue());
      editableSet = true;
    } else {
      super.attributeSet(attributeChangeEvent);
    }
  }

  public void beforeAttributeSet(AttributeChangeEvent ace) {
    // intentionally empty
  }


  protected void refreshStyles() {
    boolean oldSync = false;
    String oldCtx = null;

    // The same false value is pushed here and popped in the finally block.
    ThreadBasedSynchronizer.pushSynchronizationState(oldSync);

    try {

      // grab url context
      oldCtx = getUrlContext();
      ((ClientSessionImpl)getSession()).YU(Thread.currentThread());
      // The freeze is lifted in the finally block, whether or not styling succeeds.
      getSession().getDisplayService().freezeUiUpdates(true);

      final Element element = getElement();
      Hashtable styles = ((ClientSessionImpl)getSession()).sU().IW().Fnd(element, element.getAttribute(XalTokens.CLASSNAME));

      for (Enumeration enumeration = styles.keys(); enumeration.hasMoreElements();) {
        String attributeName = (String)enumeration.nextElement();
        String value = (String)styles.get(attributeName);
        try {
          // A style value only fills an attribute the element does not set itself, so an explicit
          // attribute always beats its class style. The value goes straight to attributeSet and is
          // not stored on the element.
          if (element.getAttribute(attributeName) == null) {
            attributeSet(new AttributeChangeEvent(element, attributeName, value));
          }
        } catch (Exception exc) {
          // ignore style attributes that cannot be applied
        }
      }

    } finally {
      // restore synchronization state
      ThreadBasedSynchronizer.popSynchronizationState(oldSync);
      getSession().getDisplayService().freezeUiUpdates(false);
      // restore url context if not null
      if (oldCtx != null) {
        ((ClientSessionImpl)getSession()).XU(Thread.currentThread(), oldCtx);
      }
    }
  }

  /**
   * The element's own attribute named eventName is checked first, then a lookup by element and
   * class name. If neither yields code, null is returned and no handler runs.
   */
  public Object fireEvent(String eventName, ClientEvent evt) {

    final Element element = getElement();
    String handlerCode = element.getAttribute(eventName);
    if (handlerCode == null) {
      handlerCode = ((ClientSessionImpl)getSession()).sU().IW().Gnd(element, element.getAttribute(XalTokens.CLASSNAME), eventName);
    }
    if (handlerCode != null) {
      return fireEvent(eventName, handlerCode, element, evt);
    } else {
      return null;
    }
  }

  /**
   * Fires the onContextMenu handler of the clicked element, adding column and row information if available.
   *
   * @param origin a viable peer
   * @param popup  a popup if any, may be null
   * @param info   information about the location of the popup menu event.
   */
  public void onContextMenu(Object origin, kb popup, Object[] info) {
    Element originatingTag = getElement();
    // The originating tag defaults to this element. An Element origin is used directly, and any
    // other peer is mapped through getHandlerForPeer and used only when a mapping exists.
    if ((origin != null) && (origin != getUiComponent())) {
      if (origin instanceof Element) {
        originatingTag = (Element)origin;
      } else {
        AbstractTagImpl mappedTag = getUiContentHandler().getHandlerForPeer(origin);
        if (mappedTag != null) {
          originatingTag = mappedTag.getElement();
        }
      }
    }
    // check if a handler is defined on the element that has been clicked
    if (originatingTag.getAttribute(XalTokens.ON_CONTEXT_MENU) == null) {
      // Only a handler set on the originating tag itself counts here; unlike fireEvent, no
      // class-based lookup is made.
      return;
    }
    ClientEvent evt = new ClientEvent(originatingTag);
    fa column;
    // context data available
    if (info != null) {
      // info[0] is not read; entries 1, 2 and 3 supply the column, the row and the column
      // collection.
      column = (fa)info[1];
      addEventInfo(evt, column, COLUMN, COLUMN_ID);
      addEventInfo(evt, (qa)info[2], ROW, ROW_ID);
      ja columns = (ja)info[3];
      // The index is stored twice, as an Integer attribute and as a string parameter, for example
      // 2 and "2".
      Integer columnIndex = new Integer(columns.Rf(column));
      evt.setAttribute(COLUMN_INDEX, columnIndex);
      evt.setParameter(COLUMN_INDEX, columnIndex.toString());

    }
    // if popup is attached, add name of popup to access information in handler
    if (popup != null) {
      // The popup's id comes from the element mapped to the popup peer.
      String popupId = getUiContentHandler().getHandlerForPeer(popup).getElement().getAttribute(XalTokens.ID);
      evt.setParameter("popupId", popupId);
    }
    // The handler code and target come from the originating tag, which may differ from this
    // renderer's element.
    fireEvent(XalTokens.ON_CONTEXT_MENU, originatingTag.getAttribute(XalTokens.ON_CONTEXT_MENU), originatingTag, evt);
  }
}
