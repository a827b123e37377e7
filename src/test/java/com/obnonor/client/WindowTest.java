/*
 * Runs one loaded window through its state, layout, moves and closing, checking that the window
 * component and its element stay in step both ways. Attribute changes must reach the component,
 * and user actions on the component must be written back into the element.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.obnonor.xml.Element;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;

import org.junit.Test;

import unnamed.AppWindow;

public class WindowTest {
	@Test
	public void stateCloseAndWriteBack() throws Exception {
		load("<ui><style class='closeButton' text='X'/><window name='w' maximized='true' minimized='true' insets='1 2 3 4'"
			+ " onClosing='com.obnonor.client.Ui.first' onClosed='com.obnonor.client.Ui.second'>"
			+ "<borderLayout/><panel name='p' position='south'/></window></ui>");
		AppWindow w = (AppWindow)component("w");
		Element element = find("name", "w");
		assertEquals(1, w.getState()); // applied once after all attributes: the last one wins
		assertEquals("X", w.getCloseButton().getText());
		// The four numbers in insets are taken as top, left, bottom, right, which is the order of
		// the Insets constructor.
		assertEquals(new Insets(1, 2, 3, 4), w.getContentPane().getInsets());
		BorderLayout layout = (BorderLayout)w.getContentPane().getLayout();
		assertEquals(BorderLayout.SOUTH, layout.getConstraints(component("p")));
		// The borderLayout element is the window's first child, and removing it replaces the
		// content pane's layout object.
		element.removeChild(element.getChildren().get(0));
		assertNotSame(layout, w.getContentPane().getLayout());

		// A maximize click writes maximized="true" back and drops the minimized attribute. Setting
		// minimized to false then leaves the state at 2, while clearing maximized changes it.
		w.getMaximizeButton().doClick();
		assertEquals(2, w.getState());
		assertEquals("true", element.getAttribute("maximized"));
		assertNull(element.getAttribute("minimized"));
		element.setAttribute("minimized", "false"); // only restores a minimized window
		assertEquals(2, w.getState());
		element.setAttribute("maximized", "false");
		assertEquals(3, w.getState());

		// A COMPONENT_MOVED event copies the location into x and y as plain integers, with no
		// unit.
		w.setLocation(10, 20);
		w.dispatchEvent(new ComponentEvent(w, ComponentEvent.COMPONENT_MOVED));
		assertEquals("10", element.getAttribute("x"));
		assertEquals("20", element.getAttribute("y"));

		// When onClosing returns Boolean.FALSE the close is vetoed, so the window stays
		// displayable and attached. With null returned it is disposed, onClosed runs, and the
		// element is detached and no longer has a bridge.
		result = Boolean.FALSE;
		w.getCloseButton().doClick();
		assertTrue(w.isDisplayable());
		assertSame(root, element.getParent());
		result = null;
		w.getCloseButton().doClick();
		assertFalse(w.isDisplayable());
		assertEquals(asList("first", "first", "second"), calls);
		assertNull(element.getParent());
		assertNull(bridge(element));
	}
}
