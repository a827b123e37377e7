package unnamed;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class PanelLayout extends FlowLayout {
	private final JComponent panel;

	PanelLayout(JComponent panel) {
		this.panel = panel;
	}

	/** Top, left, bottom, right, kept as an empty border of the panel. */
	public void setInsets(int[] insets) {
		panel.setBorder(BorderFactory.createEmptyBorder(insets[0], insets[1], insets[2], insets[3]));
	}
}
