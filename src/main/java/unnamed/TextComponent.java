/*
 * A text component's contract: text access, a type hint, and listener registration keyed by an
 * integer code.
 */
package unnamed;

import java.util.EventListener;

public interface TextComponent extends UiComponent {
	String getText();

	void setText(String text);

	void setComponentType(String type);

	/** Code 4: an ActionListener. */
	void addListener(EventListener listener, int code);

	void removeListener(EventListener listener, int code);
}
