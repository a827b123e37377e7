/*
 * Covers the xal document form: windows with margins, panel placement, px write-back and closing;
 * cells that take state, text, editability and change handlers from styles; and the parameters a
 * cell's context-menu event carries. Each test loads a document with Ui.load, then clicks
 * components or calls bridge methods directly and reads the recorded handler calls.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.obnonor.client.bridges.CellRendererBridge;
import com.obnonor.client.bridges.xal.WindowBridge;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.xml.Element;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;

import org.junit.Test;

import unnamed.AppWindow;
import unnamed.ToggleButton;
import unnamed.fa;
import unnamed.ja;
import unnamed.kb;
import unnamed.qa;

public class XalTest {
	@Test
	public void windowMarginCentreCloseAndPxWriteBack() throws Exception {
		// The px margins become Insets(1, 2, 3, 4), and the panel is placed in the centre even
		// though its position says north.
		load("<xal><window name='w' margin='1px 2px 3px 4px' onWindowClosing='com.obnonor.client.Ui.first'"
			+ " onWindowClose='com.obnonor.client.Ui.second'><borderLayout/><panel name='p' position='north'/></window></xal>");
		Element element = find("name", "w");
		assertTrue(bridge(element) instanceof WindowBridge);
		AppWindow w = (AppWindow)component("w");
		assertEquals(new Insets(1, 2, 3, 4), w.getContentPane().getInsets());
		assertEquals(BorderLayout.CENTER, ((BorderLayout)w.getContentPane().getLayout()).getConstraints(component("p")));

		// A resize writes the width back with a px suffix, so a width of 120 becomes "120px".
		w.setSize(120, 90);
		w.dispatchEvent(new ComponentEvent(w, ComponentEvent.COMPONENT_RESIZED));
		assertEquals("120px", element.getAttribute("width"));

		// A FALSE result from onWindowClosing vetoes the first click. The second click, with null
		// returned, closes the window, after which onWindowClose runs.
		result = Boolean.FALSE;
		w.getCloseButton().doClick();
		assertTrue(w.isDisplayable());
		result = null;
		w.getCloseButton().doClick();
		assertFalse(w.isDisplayable());
		assertEquals(asList("first", "first", "second"), calls);
		assertNull(element.getParent());
	}

	@Test
	public void cellStylesEditableAndStyleHandler() throws Exception {
		// Style c supplies selected, text, width and onChange. The cell's own text T wins over the
		// style's S, and editable='no' reads as false but still counts as set.
		load("<xal><style class='c' selected='true' text='S' width='wide' onChange='com.obnonor.client.Ui.first'/>"
			+ "<window name='w'><cell name='own' class='c' text='T' editable='true'/><cell name='plain' editable='no'/>"
			+ "<cell name='none'/><cell name='mine' class='c' onChange='com.obnonor.client.Ui.second'/></window></xal>");
		CellRendererBridge own = (CellRendererBridge)bridge(find("name", "own"));
		CellRendererBridge plain = (CellRendererBridge)bridge(find("name", "plain"));
		assertTrue(own.isEditable());
		assertFalse(plain.isEditable());
		assertTrue(plain.isEditableSet());

		ToggleButton t = (ToggleButton)component("own");
		assertTrue(t.isSelected());
		assertEquals("T", t.getText());
		// The style's selected value reaches the component without being copied onto the element.
		assertNull(find("name", "own").getAttribute("selected"));

		// Restyling an element leaves the URL context that XU set for this thread unchanged.
		session.XU(Thread.currentThread(), "file:/context/");
		find("name", "plain").setAttribute("class", "c");
		assertEquals("file:/context/", session.getUrlContext(Thread.currentThread()));

		// own fires the style's handler (first). mine fires its own onChange (second) instead of
		// the style's, and none has no handler, so its click records nothing and fireEvent returns
		// null.
		t.doClick();
		((ToggleButton)component("mine")).doClick();
		((ToggleButton)component("none")).doClick();
		assertEquals(asList("first", "second"), calls);
		assertNull(bridge(find("name", "none")).fireEvent("onChange", null));

		((AbstractTagImpl)plain).setElement(find("name", "none"));
		plain.init();
		assertFalse(plain.isEditable());
		assertFalse(plain.isEditableSet());
	}

	@Test
	public void contextMenuAddsColumnRowAndPopup() throws Exception {
		load("<xal><window name='w'><cell name='cell' onContextMenu='com.obnonor.client.Ui.first'/>"
			+ "<label id='col' name='col' onContextMenu='com.obnonor.client.Ui.second'/><label id='row' name='row'/>"
			+ "<label id='pop' name='pop'/></window></xal>");
		// column is the second entry in columns, so its index is 1. Registering the peers lets the
		// handler map each one back to an element.
		fa column = new fa();
		qa row = new qa();
		ja columns = new ja();
		columns.add(new fa());
		columns.add(column);
		kb popup = new kb(session.getDisplayService());
		UiContentHandler handler = session.sU();
		handler.registerPeer(column, bridge(find("name", "col")));
		handler.registerPeer(row, bridge(find("name", "row")));
		handler.registerPeer(popup, bridge(find("name", "pop")));
		CellRendererBridge cell = (CellRendererBridge)bridge(find("name", "cell"));

		// The array holds null, the column, the row and the column list, in that order. The event
		// gets the column's element, ids from the id attributes, the index as an Integer attribute
		// and as a string parameter, and the popup's id.
		cell.onContextMenu(null, popup, new Object[] { null, column, row, columns });
		assertEquals(asList("first"), calls);
		ClientEvent ev = events.get(0);
		assertSame(find("name", "cell"), ev.getElement());
		assertSame(find("name", "col"), ev.getAttribute("column"));
		assertEquals("col", ev.getParameter("columnId"));
		assertEquals("row", ev.getParameter("rowId"));
		assertEquals(1, ev.getAttribute("columnIndex"));
		assertEquals("1", ev.getParameter("columnIndex"));
		assertEquals("pop", ev.getParameter("popupId"));

		// A component argument resolves to its peer's element, and that element's own
		// onContextMenu fires. The row element has no handler, so it fires nothing.
		cell.onContextMenu(component("col"), null, null); // the peer's element
		cell.onContextMenu(find("name", "row"), null, null); // no handler there
		assertEquals(asList("first", "second"), calls);
		assertSame(find("name", "col"), events.get(1).getElement());
	}
}
