/*
 * Exposes Swing's ButtonGroup add and remove under other names, plus an emptiness test by button
 * count.
 */
package unnamed;

import javax.swing.AbstractButton;

public class ButtonGroup extends javax.swing.ButtonGroup {
	public void addButton(AbstractButton button) {
		add(button);
	}

	public void removeButton(AbstractButton button) {
		remove(button);
	}

	public boolean isEmpty() {
		return getButtonCount() == 0;
	}
}
