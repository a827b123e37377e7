package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.AttrNames;

/** The &lt;style class="..."&gt; elements of a document. */
public class StyleSheet {
	private final List<Element> styles = new ArrayList<Element>();

	void addStyle(Element style) {
		styles.add(style);
	}

	/**
	 * The attributes, less the class, of every style whose class is named in the comma-separated
	 * list; later classes win.
	 */
	public Hashtable<String, String> Fnd(Element element, String classList) {
		Hashtable<String, String> values = new Hashtable<String, String>();
		if (classList == null)
			return values;
		for (String className : classList.split(","))
			for (Element style : styles)
				if (className.trim().equals(style.getAttribute(AttrNames.CLASS)))
					for (String name : style.getAttributeNames())
						if (name != AttrNames.CLASS)
							values.put(name, style.getAttribute(name));
		return values;
	}

	/** The handler that the classes give for the event, or null. */
	public String Gnd(Element element, String classList, String eventName) {
		return Fnd(element, classList).get(eventName);
	}
}
