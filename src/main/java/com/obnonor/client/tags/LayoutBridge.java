package com.obnonor.client.tags;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import unnamed.AttrNames;

/** A &lt;borderLayout&gt;: its container's children are placed by their position attribute. */
public class LayoutBridge extends AbstractTagImpl {
	private static final String[] POSITIONS = { "north", "south", "east", "west", "center" };
	private static final String[] CONSTRAINTS = {
		BorderLayout.NORTH, BorderLayout.SOUTH, BorderLayout.EAST, BorderLayout.WEST, BorderLayout.CENTER };

	private final BorderLayout layout = new BorderLayout();

	public LayoutManager getLayoutManager() {
		return layout;
	}

	/** Null when the child has no position. */
	public Object getConstraintForChild(ContainerBridge child) {
		String position = child.getElement().getAttribute(AttrNames.POSITION);
		if (position == null)
			return null;
		return CONSTRAINTS[AttributeConverter.toIntFromEnum(position, POSITIONS, new int[] { 0, 1, 2, 3, 4 })];
	}
}
