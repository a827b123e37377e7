package com.obnonor.client;

import java.util.HashMap;
import java.util.Map;

import unnamed.ButtonGroup;

/** The named button groups of a session. */
public class ButtonGroupManager {
	private final Map<String, ButtonGroup> groups = new HashMap<String, ButtonGroup>();

	/** Creates the group on first use. */
	public ButtonGroup getGroup(String name) {
		ButtonGroup group = groups.get(name);
		if (group == null)
			groups.put(name, group = new ButtonGroup());
		return group;
	}

	public void removeGroup(String name) {
		groups.remove(name);
	}
}
