/*
 * Swing popup menu marked as a toolkit component; ignores its context argument.
 */
package unnamed;

import javax.swing.JPopupMenu;

/** A popup menu. */
public class kb extends JPopupMenu implements UiComponent {
	public kb(ApplicationContext context) {
	}
}
