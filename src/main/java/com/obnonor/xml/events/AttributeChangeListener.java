/*
 * Receives an Element's attribute changes: around each set, and after each removal of a present
 * name.
 */
package com.obnonor.xml.events;

import java.util.EventListener;

public interface AttributeChangeListener extends EventListener {
	void beforeAttributeSet(AttributeChangeEvent ev);

	void attributeSet(AttributeChangeEvent ev);

	void onAttributeRemoved(AttributeChangeEvent ev);
}
