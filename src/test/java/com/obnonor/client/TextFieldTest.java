/*
 * Tests text fields and labels built from a document: initial text, write-through of value
 * changes, element text taking precedence over value, form values passed to a handler, the label
 * look, and cleanup when the element is removed.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.obnonor.xml.Element;

import org.junit.Test;

import unnamed.TextFieldImpl;

public class TextFieldTest {
	@Test
	public void textFieldsAndLabelsShowTheirTextAndGiveFormValues() throws Exception {
		load("<ui><window name='w'><panel>"
			+ "<textField name='q' secondaryName='q2' value='abc' onCommand='com.obnonor.client.Ui.first'/>"
			+ "<textField name='t' value='ignored'>hi</textField><textField name='e'/>"
			+ "<label name='l' text='Hello'/><label name='n' text='ignored'>Hi</label></panel></window></ui>");
		TextFieldImpl q = (TextFieldImpl)component("q");
		assertEquals("abc", q.getText());
		// Changing the value attribute updates the live field.
		find("name", "q").setAttribute("value", "def");
		assertEquals("def", q.getText());
		// Field t has element text "hi", which a value attribute does not replace.
		find("name", "t").setAttribute("value", "ignored");
		assertEquals("hi", ((TextFieldImpl)component("t")).getText());

		q.setText("typed");
		q.postActionEvent();
		assertEquals(asList("first"), calls);
		ClientEvent ev = events.get(0);
		// The event carries the typed text, not the document value, under both the name and the
		// secondaryName.
		assertEquals("typed", ev.getParameter("q"));
		assertEquals("typed", ev.getParameter("q2"));
		assertEquals("hi", ev.getParameter("t"));
		// A field with no value gives an empty string.
		assertEquals("", ev.getParameter("e"));

		TextFieldImpl label = (TextFieldImpl)component("l");
		assertEquals("Hello", label.getText());
		// As TextFieldImpl.setComponentType("label") makes it: read-only and without border.
		assertFalse(label.isEditable());
		assertNull(label.getBorder());
		assertEquals("Hi", ((TextFieldImpl)component("n")).getText());

		Element element = find("name", "q");
		// Removing the element drops its bridge and the field's action listener.
		element.getParent().removeChild(element);
		assertNull(bridge(element));
		assertEquals(0, q.getActionListeners().length);
	}
}
