package com.obnonor.client.tags.xal;

import com.obnonor.client.tags.AttributeConverter;

public class XalAttributeConverter extends AttributeConverter {
	/** Top, left, bottom, right: "5px" or "1px 2px 3px 4px". */
	public static int[] toBoundingMeasures(String value) {
		return toIntegers(value, 4);
	}
}
