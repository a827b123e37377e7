/*
 * Called by an Element after each child is appended or removed.
 */
package com.obnonor.xml.events;

import java.util.EventListener;

public interface StructureChangeListener extends EventListener {
	void onChildAdded(StructureChangeEvent ev);

	void onChildRemoved(StructureChangeEvent ev);
}
