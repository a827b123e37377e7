/*
 * Bridges a separator element to a toolbar separator component, using only the inherited attribute
 * handling.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AwtComponentBridge;

import unnamed.ToolbarSeparator;

public class SeparatorBridge extends AwtComponentBridge {
	protected void createUiComponent() {
		setUiComponent(new ToolbarSeparator(getApplicationContext()));
	}
}
