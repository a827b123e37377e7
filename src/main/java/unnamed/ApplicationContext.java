package unnamed;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/** The display service of a session: its windows and the freezing of UI updates. */
public class ApplicationContext {
	private final List<Window> windows = new ArrayList<Window>();
	private int freezes;

	void addWindow(Window window) {
		windows.add(window);
	}

	/** Freezes nest; when the last one ends, the windows are laid out again. */
	public void freezeUiUpdates(boolean freeze) {
		if (freeze)
			freezes++;
		else if (--freezes == 0)
			for (Window window : windows)
				window.validate();
	}
}
