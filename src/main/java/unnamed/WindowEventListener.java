/*
 * Receives AppWindow's window events; for minimize, maximize and restore an ...ing call comes
 * before the matching ...ed call.
 */
package unnamed;

import java.util.EventListener;

public interface WindowEventListener extends EventListener {
	void windowClosing(WindowEvent ev);

	void windowClosed(WindowEvent ev);

	void windowMinimizing(WindowEvent ev);

	void windowMinimized(WindowEvent ev);

	void windowMaximizing(WindowEvent ev);

	void windowMaximized(WindowEvent ev);

	void windowRestoring(WindowEvent ev);

	void windowRestored(WindowEvent ev);
}
