/*
 * Turns an element's child elements into components of its container. On init each existing child
 * is bridged through the content handler and added at the position it holds among the component
 * children, and structure events keep this in step afterwards. A layout child replaces the
 * container's layout manager and is not added as a component; removing it restores the panel's own
 * layout. Unloading drops the listener and unloads every child bridge before this one.
 */
package com.obnonor.client.tags;

import com.obnonor.xml.Element;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.awt.Container;
import java.util.List;

import unnamed.Panel;

/** A bridge whose component holds the components of its child elements. */
public abstract class ContainerBridge extends AwtComponentBridge implements StructureChangeListener {
	private LayoutBridge layoutBridge;

	/** Builds the child bridges after the own attributes, and follows later changes. */
	public void init() {
		// The component must exist before children are added to it, so the parent's init runs
		// first.
		super.init();
		Element element = getElement();
		List<Element> children = element.getChildren();
		for (int i = 0; i < children.size(); i++)
			onChildAdded(new StructureChangeEvent(element, children.get(i), i));
		element.addStructureChangeListener(this);
	}

	public void onChildAdded(StructureChangeEvent event) {
		AbstractTagImpl bridge = getUiContentHandler().createBridge(event.getChange());
		if (bridge instanceof LayoutBridge)
			layoutBridgeAdded(event, (LayoutBridge)bridge);
		else if (bridge instanceof AwtComponentBridge)
			componentBridgeAdded(event, (AwtComponentBridge)bridge);
	}

	public void onChildRemoved(StructureChangeEvent event) {
		AbstractTagImpl bridge = getUiContentHandler().removeBridge(event.getChange());
		if (bridge instanceof LayoutBridge)
			layoutBridgeRemoved(event, (LayoutBridge)bridge);
		else if (bridge instanceof AwtComponentBridge)
			componentBridgeRemoved(event, (AwtComponentBridge)bridge);
		// Unknown tags have no bridge, hence the null check.
		if (bridge != null)
			bridge.unload();
	}

	/** Unloads the child bridges too. */
	public void unload() {
		getElement().removeStructureChangeListener(this);
		for (Element child : getElement().getChildren()) {
			AbstractTagImpl bridge = getUiContentHandler().removeBridge(child);
			if (bridge != null)
				bridge.unload();
		}
		super.unload();
	}

	/** Only a container child gets a layout constraint. */
	public void componentBridgeAdded(StructureChangeEvent event, AwtComponentBridge bridge) {
		Container container = getUiComponent();
		Object constraint = null;
		// A child gets a BorderLayout constraint from its position only if it is a container and
		// the layout element was bridged before it; otherwise it is added with no constraint.
		if (layoutBridge != null && bridge instanceof ContainerBridge)
			constraint = layoutBridge.getConstraintForChild((ContainerBridge)bridge);
		container.add(bridge.getUiComponent(), constraint, translateIndexToContainerIndex(event.getIndex(), container));
	}

	public void componentBridgeRemoved(StructureChangeEvent event, AwtComponentBridge bridge) {
		getUiComponent().remove(bridge.getUiComponent());
	}

	public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge bridge) {
		setLayoutBridge(bridge, getUiComponent());
	}

	public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge bridge) {
		setLayoutBridge(null, getUiComponent());
	}

	public LayoutBridge getLayoutBridge() {
		return layoutBridge;
	}

	/** Null sets the panel's default layout again. */
	protected void setLayoutBridge(LayoutBridge bridge, Container container) {
		layoutBridge = bridge;
		// Clearing the layout requires a Panel component, whose default layout manager is
		// restored.
		container.setLayout(bridge == null ? ((Panel)container).getLayoutManager() : bridge.getLayoutManager());
		container.revalidate();
	}

	/** The element index as an index among the container's components. */
	protected int translateIndexToContainerIndex(int index, Container container) {
		List<Element> children = getElement().getChildren();
		int components = 0;
		// Counts earlier siblings that have component bridges; layout and unknown tags take no
		// slot. For children layout, label, button, adding at index 2 gives 1.
		for (int i = 0; i < index && i < children.size(); i++)
			if (getUiContentHandler().getBridge(children.get(i)) instanceof AwtComponentBridge)
				components++;
		// Clamped so Container.add never receives an index past the end.
		return Math.min(components, container.getComponentCount());
	}
}
