package com.obnonor.client.tags;

import java.awt.Color;

import unnamed.AttrNames;

/** Turns attribute values into what components take. A value it refuses throws. */
public class AttributeConverter {
	public static boolean toBoolean(String value) {
		return AttrNames.TRUE_VALUE.equals(value);
	}

	/** "#rrggbb" or the name of a java.awt.Color constant, such as "red". */
	public static Color toColor(String value) {
		try {
			if (value.startsWith("#"))
				return Color.decode(value);
			return (Color)Color.class.getField(value).get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a color: " + value);
		}
	}

	/**
	 * Integers split on commas or spaces, each with an optional "px"; one value fills all, another
	 * count than the one asked for is refused.
	 */
	public static int[] toIntegers(String value, int count) {
		String[] parts = value.trim().split("[,\\s]+");
		if (parts.length != 1 && parts.length != count)
			throw new IllegalArgumentException("Expected " + count + " integers: " + value);
		int[] integers = new int[count];
		for (int i = 0; i < count; i++)
			integers[i] = Integer.parseInt(parts[parts.length == 1 ? 0 : i].replaceFirst("px$", ""));
		return integers;
	}

	/** The code at the value's place among the names. */
	public static int toIntFromEnum(String value, String[] names, int[] codes) {
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(value))
				return codes[i];
		throw new IllegalArgumentException("Unknown value: " + value);
	}
}
