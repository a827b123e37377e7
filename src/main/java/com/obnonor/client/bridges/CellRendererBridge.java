package com.obnonor.client.bridges;

import unnamed.kb;

/** What a table that hosts a renderer calls on its bridge. */
public interface CellRendererBridge {
	void init();

	boolean isEditable();

	boolean isEditableSet();

	void onContextMenu(Object origin, kb popup, Object[] info);
}
