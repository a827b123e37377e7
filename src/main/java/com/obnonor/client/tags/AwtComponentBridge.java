/*
 * Gives a bridge one UI component, which is created on the first init unless one was supplied
 * earlier. The component is registered with the content handler as this bridge's peer, receives
 * size and location attributes, and runs the element's command handler when it fires an action.
 */
package com.obnonor.client.tags;

import com.obnonor.xml.events.AttributeChangeEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.AttrNames;
import unnamed.UiComponent;

/** A bridge whose element stands for one UI component. */
public abstract class AwtComponentBridge extends AbstractTagImpl implements ActionListener {
	private UiComponent component;

	public Container getUiComponent() {
		return (Container)component;
	}

	public void setUiComponent(UiComponent component) {
		this.component = component;
		getUiContentHandler().registerPeer(component, this);
	}

	protected abstract void createUiComponent();

	public void init() {
		// A component supplied earlier through setUiComponent, as configureChildBridge does, is
		// kept, and the attributes are then applied to it.
		if (component == null)
			createUiComponent();
		super.init();
	}

	/** Width and height are a window's size and other components' preferred size. */
	public void attributeSet(AttributeChangeEvent ev) {
		String attr = ev.getName();
		Component c = getUiComponent();
		if (attr == AttrNames.WIDTH || attr == AttrNames.HEIGHT) {
			int size = AttributeConverter.toIntegers(ev.getNewValue(), 1)[0];
			// The other dimension is kept: a width of "120px" on a component preferring 80 by 30
			// gives 120 by 30.
			Dimension d = c instanceof Window ? c.getSize() : c.getPreferredSize();
			if (attr == AttrNames.WIDTH)
				d.width = size;
			else
				d.height = size;
			if (c instanceof Window)
				c.setSize(d);
			else
				c.setPreferredSize(d);
		}
		else if (attr == AttrNames.LOCATION_X)
			c.setLocation(AttributeConverter.toIntegers(ev.getNewValue(), 1)[0], c.getY());
		else if (attr == AttrNames.LOCATION_Y)
			c.setLocation(c.getX(), AttributeConverter.toIntegers(ev.getNewValue(), 1)[0]);
		else
			super.attributeSet(ev);
	}

	public void actionPerformed(ActionEvent e) {
		fireEvent(AttrNames.EVENT_COMMAND, null);
	}
}
