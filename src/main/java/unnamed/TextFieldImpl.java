/*
 * Adapts a JTextField to TextComponent: type "label" makes it read-only and borderless, and code 4
 * adds or removes action listeners; other types and codes do nothing.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.JTextField;

public class TextFieldImpl extends JTextField implements TextComponent {
	public TextFieldImpl(ApplicationContext context) {
	}

	/** A label is read-only and has no border. */
	public void setComponentType(String type) {
		if ("label".equals(type)) {
			setEditable(false);
			setBorder(null);
		}
	}

	public void addListener(EventListener listener, int code) {
		// Under code 4 a listener that is not an ActionListener fails the cast.
		if (code == 4)
			addActionListener((ActionListener)listener);
	}

	public void removeListener(EventListener listener, int code) {
		if (code == 4)
			removeActionListener((ActionListener)listener);
	}
}
