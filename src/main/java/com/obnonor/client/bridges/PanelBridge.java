package com.obnonor.client.bridges;

import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.ContainerBridge;
import com.obnonor.xml.Element;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttrNames;
import unnamed.Panel;
import unnamed.UiComponent;

public class PanelBridge extends ContainerBridge {
	/** Bridges of parts of this component, bound by configureChildBridge. */
	private final List<AwtComponentBridge> configured = new ArrayList<AwtComponentBridge>();

	protected void createUiComponent() {
		setUiComponent(new Panel(getApplicationContext()));
	}

	/** The comma-separated list without the name; null for null. */
	public static String removeClassName(String list, String name) {
		if (list == null)
			return null;
		List<String> kept = new ArrayList<String>();
		for (String className : list.split(","))
			if (!className.trim().equals(name))
				kept.add(className);
		return String.join(",", kept);
	}

	/**
	 * Binds a part of this component to a bridge of its own, on a detached element of the tag
	 * whose id and class are the name, so the part can be styled by class.
	 */
	protected void configureChildBridge(AwtComponentBridge bridge, UiComponent component, String tag, String name) {
		Element element = new Element(tag);
		element.setAttribute(AttrNames.ID, name);
		element.setAttribute(AttrNames.CLASS, name);
		bridge.setSession(getSession());
		bridge.setElement(element);
		bridge.setUiComponent(component);
		bridge.init();
		configured.add(bridge);
	}

	public void unload() {
		for (AwtComponentBridge bridge : configured)
			bridge.unload();
		super.unload();
	}
}
