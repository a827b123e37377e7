/*
 * Tests toggle buttons built from a document. The first test covers radio groups: an initial
 * selection runs no handler, a click writes the selected attribute back and runs handlers in a
 * fixed order, and an attribute change deselects without handlers. The second covers glyph icons
 * of each toggle type, image attributes with a style-class fallback, and a group replaced once its
 * last member is removed.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.obnonor.xml.Element;

import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.junit.Test;

import unnamed.ButtonGroup;
import unnamed.ToggleButton;

public class ToggleButtonTest {
	/**
	 * Each button runs first on select and second on change.
	 */
	private static final String HANDLERS = " onSelect='com.obnonor.client.Ui.first' onChange='com.obnonor.client.Ui.second'";

	@Test
	public void clickInAGroupWritesBackAndRunsTheHandlersInOrder() throws Exception {
		load("<ui><window name='w'><panel><radioButton name='a' group='g' selected='true'" + HANDLERS + "/>"
			+ "<radioButton name='b' group='g' secondaryName='b2'" + HANDLERS + "/></panel></window></ui>");
		ToggleButton a = (ToggleButton)component("a"), b = (ToggleButton)component("b");
		assertTrue(a.isSelected());
		// The selection given in the document runs no handler.
		assertTrue(calls.isEmpty());

		b.doClick();
		assertFalse(a.isSelected());
		// The deselected button loses its selected attribute instead of getting "false".
		assertNull(find("name", "a").getAttribute("selected"));
		assertEquals("true", find("name", "b").getAttribute("selected"));
		// the deselected one changes first, then the selected one selects and changes
		assertEquals(asList("second", "first", "second"), calls);
		assertSame(find("name", "a"), events.get(0).getElement());
		assertEquals("false", events.get(0).getParameter("selected"));
		assertEquals("true", events.get(1).getParameter("selected"));
		// The selected button's own event carries it under its secondaryName b2, and a's form
		// value is "false".
		assertEquals("true", events.get(2).getParameter("b2"));
		assertEquals("false", events.get(2).getParameter("a"));

		b.doClick(); // a radio button stays selected
		find("name", "b").setAttribute("selected", "false");
		assertFalse(b.isSelected());
		// The count stays 3, so neither the repeat click nor the attribute change ran a handler.
		assertEquals(3, calls.size());
	}

	@Test
	public void typesImagesAndGroupRemoval() throws Exception {
		load("<ui><style class='c' image='style.png'/><window name='w'><panel>"
			+ "<checkBox name='c'/><radioButton name='r' group='g'/><checkBoxMenuItem name='m'/>"
			+ "<toggleButton name='t' class='c' image='own.png' imageRollover='over.png'/></panel></window></ui>");
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (String name : asList("c", "r", "m")) {
			ToggleButton button = (ToggleButton)component(name);
			// ToggleButton paints these glyphs on a hidden radio button, check box or menu item,
			// so painting with a plain button must not fail.
			button.getIcon().paintIcon(button, image.createGraphics(), 0, 0);
		}
		// The wrapping icon reports the look-and-feel glyph's size.
		assertEquals(UIManager.getIcon("CheckBox.icon").getIconWidth(), ((ToggleButton)component("c")).getIcon().getIconWidth());

		ToggleButton t = (ToggleButton)component("t");
		// imageRollover also sets the rollover-selected icon.
		assertNotNull(t.getRolloverSelectedIcon());
		find("name", "t").removeAttribute("imageRollover");
		assertNull(t.getRolloverSelectedIcon());
		find("name", "t").removeAttribute("image");
		assertNotNull(t.getSelectedIcon()); // from the class style

		ButtonGroup group = session.getButtonGroupManager().getGroup("g");
		Element r = find("name", "r");
		// Removing the group's only member leaves it empty, and the manager then hands out a
		// different group for "g".
		r.getParent().removeChild(r);
		assertNotSame(group, session.getButtonGroupManager().getGroup("g"));
	}
}
