package unnamed;

import java.util.EventObject;

/** A window event; a consumed ...ing event stops the change. */
public class WindowEvent extends EventObject {
	private boolean consumed;

	public WindowEvent(AppWindow source) {
		super(source);
	}

	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
