package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class ToggleButton extends Button {
	/** Set while a selection changes without events; shared, since a group spans buttons. */
	private static boolean internal;
	private Object bridge;

	public ToggleButton(ApplicationContext context) {
		super(context);
		setModel(new JToggleButton.ToggleButtonModel());
	}

	public void setBridge(Object bridge) {
		this.bridge = bridge;
	}

	/** 4 radio button, 5 check box, 7 check-box menu item; other types keep the button look. */
	public void setToggleType(int type) {
		final AbstractButton look = type == 4 ? new JRadioButton() : type == 5 ? new JCheckBox()
			: type == 7 ? new JCheckBoxMenuItem() : null;
		if (look == null)
			return;
		// The look-and-feel glyphs cast the component they paint, so they paint a hidden one
		// sharing this button's model.
		look.setModel(getModel());
		final Icon glyph = UIManager.getIcon(type == 4 ? "RadioButton.icon" : type == 5 ? "CheckBox.icon"
			: "CheckBoxMenuItem.checkIcon");
		setIcon(new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				glyph.paintIcon(look, g, x, y);
			}

			public int getIconWidth() {
				return glyph.getIconWidth();
			}

			public int getIconHeight() {
				return glyph.getIconHeight();
			}
		});
	}

	/**
	 * Without events, every ItemEvent this causes, a group's deselection of another button
	 * included, carries the item "internal_event".
	 */
	public void setSelected(boolean selected, boolean fireEvents) {
		boolean wasInternal = internal;
		internal = !fireEvents;
		try {
			javax.swing.ButtonGroup group = ((DefaultButtonModel)getModel()).getGroup();
			// A group keeps its selection on setSelected(false), so it is cleared instead.
			if (!selected && group != null && isSelected())
				group.clearSelection();
			else
				setSelected(selected);
		} finally {
			internal = wasInternal;
		}
	}

	protected void fireItemStateChanged(ItemEvent e) {
		if (!internal) {
			super.fireItemStateChanged(e);
			return;
		}
		ItemEvent ev = new ItemEvent(this, e.getID(), "internal_event", e.getStateChange());
		for (ItemListener l : getItemListeners())
			l.itemStateChanged(ev);
	}
}
