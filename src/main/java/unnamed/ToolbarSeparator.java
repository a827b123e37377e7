/*
 * A Swing toolbar separator marked as a toolkit component; ignores its context.
 */
package unnamed;

import javax.swing.JToolBar;

public class ToolbarSeparator extends JToolBar.Separator implements UiComponent {
	public ToolbarSeparator(ApplicationContext context) {
	}
}
