/*
 * Builds an undecorated frame whose top row is a panel with a title label and three buttons, with
 * an inner panel below it that callers get from getContentPane. Window listeners live on that
 * inner panel and fire maps a type number to one of eight callbacks. Minimize, maximize and
 * restore go through changeState, which fires an ...ing event, applies the frame state and button
 * image, then fires the ...ed event.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * An undecorated frame with its own title bar: the title and the minimize, maximize and close
 * buttons, above the content pane.
 */
public class AppWindow extends JFrame implements UiComponent {
	private final Panel titleBar;
	private final Panel contentPane;
	private final JLabel titleLabel = new JLabel();
	private final Button minimizeButton;
	private final Button maximizeButton;
	private final Button closeButton;
	private Image maximizeImage;
	private Image restoreImage;
	private int state = 3; // 1 minimized, 2 maximized, 3 normal

	/**
	 * Registers with the context, so the end of the last UI freeze revalidates this window.
	 */
	public AppWindow(ApplicationContext context) {
		context.addWindow(this);
		setUndecorated(true);
		// With DO_NOTHING_ON_CLOSE a system close request only reaches the windowClosing adapter
		// below, which fires the closing callbacks and leaves the frame open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		titleBar = new Panel(context);
		contentPane = new Panel(context);
		minimizeButton = new Button(context);
		minimizeButton.setText("_");
		maximizeButton = new Button(context);
		maximizeButton.setText("+");
		closeButton = new Button(context);
		closeButton.setText("x");
		// the title follows the title bar's foreground
		titleLabel.setForeground(null);
		titleBar.add(titleLabel);
		titleBar.add(minimizeButton);
		titleBar.add(maximizeButton);
		titleBar.add(closeButton);
		// super.getContentPane() reaches the frame's real content pane, because getContentPane()
		// is overridden to return the inner panel.
		super.getContentPane().add(titleBar, BorderLayout.NORTH);
		super.getContentPane().add(contentPane, BorderLayout.CENTER);

		minimizeButton.addActionListener(e -> setMinimized(true));
		// The one button toggles: from maximized it restores, and from any other state, minimized
		// included, it maximizes.
		maximizeButton.addActionListener(e -> {
			if (state == 2)
				setNormal(true);
			else
				setMaximized(true);
		});
		// closing only asks the listeners; the one that agrees disposes
		closeButton.addActionListener(e -> fire(0));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				fire(0);
			}
		});
	}

	public Panel getContentPane() {
		return contentPane;
	}

	public Panel getTitleBar() {
		return titleBar;
	}

	public Button getMinimizeButton() {
		return minimizeButton;
	}

	public Button getMaximizeButton() {
		return maximizeButton;
	}

	public Button getCloseButton() {
		return closeButton;
	}

	/**
	 * These overloads take the toolkit's WindowEventListener; the constructor's call with an AWT
	 * WindowAdapter resolves to JFrame's own overload.
	 */
	public void addWindowListener(WindowEventListener listener) {
		contentPane.addWindowEventListener(listener);
	}

	public void removeWindowListener(WindowEventListener listener) {
		contentPane.removeWindowEventListener(listener);
	}

	/**
	 * Updates both the frame's own title and the label drawn in the custom title bar.
	 */
	public void setTitle(String title) {
		super.setTitle(title);
		titleLabel.setText(title);
	}

	/** 1 minimized, 2 maximized, 3 normal. */
	public int getState() {
		return state;
	}

	public void setMinimized(boolean fireEvents) {
		changeState(1, fireEvents);
	}

	public void setMaximized(boolean fireEvents) {
		changeState(2, fireEvents);
	}

	public void setNormal(boolean fireEvents) {
		changeState(3, fireEvents);
	}

	/** A consumed ...ing event stops the change. */
	private void changeState(int newState, boolean fireEvents) {
		// Example: maximizing fires type 4; unless a listener consumed it, the state becomes 2 and
		// type 5 follows. State 3 maps to 6 and 7, state 1 to 2 and 3. An unchanged state is not
		// skipped.
		if (fireEvents && fire(newState * 2).isConsumed())
			return;
		// The state is set before showMaximizeImage, so the button picks the image for the new
		// state.
		state = newState;
		setExtendedState(newState == 1 ? ICONIFIED : newState == 2 ? MAXIMIZED_BOTH : NORMAL);
		showMaximizeImage();
		if (fireEvents)
			fire(newState * 2 + 1);
	}

	public void dispose() {
		super.dispose();
		fire(1);
	}

	/**
	 * 0 closing, 1 closed, 2 minimizing, 3 minimized, 4 maximizing, 5 maximized, 6 restoring,
	 * 7 restored.
	 */
	private WindowEvent fire(int type) {
		// All listeners share one event, so a consume by any of them stops the change, yet later
		// listeners are still called.
		WindowEvent ev = new WindowEvent(this);
		for (WindowEventListener l : new ArrayList<WindowEventListener>(contentPane.windowEventListeners)) {
			switch (type) {
			case 0: l.windowClosing(ev); break;
			case 1: l.windowClosed(ev); break;
			case 2: l.windowMinimizing(ev); break;
			case 3: l.windowMinimized(ev); break;
			case 4: l.windowMaximizing(ev); break;
			case 5: l.windowMaximized(ev); break;
			case 6: l.windowRestoring(ev); break;
			case 7: l.windowRestored(ev); break;
			}
		}
		return ev;
	}

	public void setMinimizeImage(Image image) {
		minimizeButton.setImage(image, 0);
	}

	public void setMaximizeImage(Image image) {
		maximizeImage = image;
		showMaximizeImage();
	}

	/** Shown on the maximize button while the window is maximized. */
	public void setRestoreImage(Image image) {
		restoreImage = image;
		showMaximizeImage();
	}

	private void showMaximizeImage() {
		// Until either image is set the button keeps its "+" text; after that, a missing image for
		// the current state clears the icon, as when maximized with only a maximize image.
		if (maximizeImage != null || restoreImage != null)
			maximizeButton.setImage(state == 2 ? restoreImage : maximizeImage, 0);
	}

	public void setCloseImage(Image image) {
		closeButton.setImage(image, 0);
	}

	public void setMinimizable(boolean minimizable) {
		minimizeButton.setVisible(minimizable);
	}

	public void setMaximizable(boolean maximizable) {
		maximizeButton.setVisible(maximizable);
	}

	public void setClosable(boolean closable) {
		closeButton.setVisible(closable);
	}

	public void setCentered(boolean centered) {
		// False leaves the location unchanged.
		if (centered)
			setLocationRelativeTo(null);
	}
}
