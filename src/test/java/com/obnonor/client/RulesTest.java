/*
 * Tests AttributeConverter's parsing of integer lists and colours, and StyleSheet's merging of
 * style classes named in one class list.
 */
package com.obnonor.client;

import static org.junit.Assert.*;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.xml.Element;

import java.awt.Color;

import org.junit.Test;

public class RulesTest {
	@Test
	public void converters() {
		// A single value fills all four slots, and the "px" suffix is dropped.
		assertArrayEquals(new int[] { 5, 5, 5, 5 }, AttributeConverter.toIntegers("5px", 4));
		// Commas and spaces both separate values.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, AttributeConverter.toIntegers("1, 2 3px 4", 4));
		assertEquals(Color.RED, AttributeConverter.toColor("#ff0000"));
		assertEquals(Color.blue, AttributeConverter.toColor("blue"));
		// Two values where four are wanted, and an unknown colour name, must each throw
		// IllegalArgumentException.
		for (Runnable refused : new Runnable[] {
			() -> AttributeConverter.toIntegers("1 2", 4), () -> AttributeConverter.toColor("nope") })
			try {
				refused.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
	}

	@Test
	public void laterStyleClassesWin() {
		StyleSheet sheet = new StyleSheet();
		for (String[] style : new String[][] { { "a", "1" }, { "b", "2" } }) {
			Element e = new Element("style");
			e.setAttribute("class", style[0]);
			e.setAttribute("text", style[1]);
			sheet.addStyle(e);
		}
		// For classes "a,b" the later class b gives text "2"; in "b, a" order, a is later and
		// gives "1".
		assertEquals("2", sheet.Fnd(null, "a,b").get("text"));
		assertEquals("1", sheet.Fnd(null, "b, a").get("text"));
		// The style's own class attribute is not carried into the result.
		assertNull(sheet.Fnd(null, "a").get("class"));
	}
}
