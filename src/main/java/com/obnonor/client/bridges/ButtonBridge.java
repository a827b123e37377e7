package com.obnonor.client.bridges;

import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.util.Arrays;
import java.util.List;

import unnamed.AttrNames;
import unnamed.Button;
import unnamed.UiComponent;

/** Bridges a button; a click runs onCommand. */
public class ButtonBridge extends AwtComponentBridge {
	/** The image attributes of slots 0 to 3. */
	private static final List<String> IMAGES = Arrays.asList(
		AttrNames.IMAGE, AttrNames.IMAGE_PRESSED, AttrNames.IMAGE_ROLLOVER, AttrNames.IMAGE_DISABLED);

	protected void createUiComponent() {
		setUiComponent(new Button(getApplicationContext()));
	}

	/** The action listener is added here, so buttons bound by configureChildBridge fire too. */
	public void setUiComponent(UiComponent component) {
		super.setUiComponent(component);
		((Button)component).addActionListener(this);
	}

	protected void parseInitialAttributes(Element element) {
		super.parseInitialAttributes(element);
		resetImages();
	}

	public void attributeSet(AttributeChangeEvent ev) {
		String attr = ev.getName();
		if (attr == AttrNames.TEXT)
			((Button)getUiComponent()).setText(ev.getNewValue());
		else if (IMAGES.contains(attr))
			setImage(ev.getNewValue(), IMAGES.indexOf(attr));
		else
			super.attributeSet(ev);
	}

	protected void setImage(String path, int slot) {
		((Button)getUiComponent()).setImage(loadImage(path), slot);
	}

	/** Applies the present image attributes to slots 0 to 3. */
	protected void resetImages() {
		for (int slot = 0; slot < IMAGES.size(); slot++) {
			String path = getElement().getAttribute(IMAGES.get(slot));
			if (path != null)
				setImage(path, slot);
		}
	}
}
