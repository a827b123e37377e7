package unnamed;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class Button extends JButton implements UiComponent {
	public Button(ApplicationContext context) {
	}

	/**
	 * Slots: 0 icon, 1 pressed, 2 rollover, 3 disabled, 4 selected, 5 pressed, 6 rollover-selected,
	 * 7 disabled-selected. A null image clears the slot.
	 */
	public void setImage(Image image, int slot) {
		Icon icon = image == null ? null : new ImageIcon(image);
		switch (slot) {
		case 0: setIcon(icon); break;
		case 1: case 5: setPressedIcon(icon); break;
		case 2: setRolloverIcon(icon); break;
		case 3: setDisabledIcon(icon); break;
		case 4: setSelectedIcon(icon); break;
		case 6: setRolloverSelectedIcon(icon); break;
		case 7: setDisabledSelectedIcon(icon); break;
		}
	}
}
