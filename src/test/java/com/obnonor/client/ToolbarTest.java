/*
 * Checks that toolbar tags set a class on their children and a box layout axis on themselves,
 * loading each document with Ui.load and reading results back through find and component.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static org.junit.Assert.*;

import com.obnonor.xml.Element;

import javax.swing.BoxLayout;
import javax.swing.JButton;

import org.junit.Test;

public class ToolbarTest {
	@Test
	public void childrenGetTheVerticalOrSeparatorClass() throws Exception {
		// A vertical toolbar adds "vertical" to each child's class, after any class the child
		// already has, and the style for that class gives b1 its text. A horizontal toolbar adds
		// "separator" to its separators only, so b3 stays without a class.
		load("<ui><style class='vertical' text='V'/><window name='w'>"
			+ "<verticalToolBar><button name='b1'/><button name='b2' class='big'/></verticalToolBar>"
			+ "<toolBar><separator name='s1'/><separator name='s2' class='big'/><button name='b3'/></toolBar></window></ui>");
		assertEquals("vertical", find("name", "b1").getAttribute("class"));
		assertEquals("big,vertical", find("name", "b2").getAttribute("class"));
		assertEquals("V", ((JButton)component("b1")).getText());
		assertEquals("separator", find("name", "s1").getAttribute("class"));
		assertEquals("big,separator", find("name", "s2").getAttribute("class"));
		assertNull(find("name", "b3").getAttribute("class"));

		// Taking a separator out of its toolbar removes the added class again, leaving only the
		// class written in the document: "big" for s2, none for s1.
		Element s1 = find("name", "s1"), s2 = find("name", "s2");
		s1.getParent().removeChild(s1);
		s2.getParent().removeChild(s2);
		assertNull(s1.getAttribute("class"));
		assertEquals("big", s2.getAttribute("class"));
	}

	@Test
	public void orientation() throws Exception {
		load("<ui><window name='w'><verticalToolBar name='v'/><toolBar name='h'/></window></ui>");
		assertEquals(BoxLayout.Y_AXIS, ((BoxLayout)component("v").getLayout()).getAxis());
		assertEquals(BoxLayout.X_AXIS, ((BoxLayout)component("h").getLayout()).getAxis());
		// Setting orientation after loading changes the axis of the existing layout. An unknown
		// value throws IllegalArgumentException, and its message names the value.
		find("name", "h").setAttribute("orientation", "vertical");
		assertEquals(BoxLayout.Y_AXIS, ((BoxLayout)component("h").getLayout()).getAxis());
		try {
			find("name", "h").setAttribute("orientation", "diagonal");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("diagonal"));
		}
	}
}
