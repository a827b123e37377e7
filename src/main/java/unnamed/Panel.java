package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.dnd.DropTarget;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Panel extends JPanel implements UiComponent {
	/** Window listeners of the window whose content pane this is; AppWindow fires them. */
	final List<WindowEventListener> windowEventListeners = new ArrayList<WindowEventListener>();
	private final PanelLayout layout = new PanelLayout(this);
	private Image pattern;

	public Panel(ApplicationContext context) {
		setLayout(layout);
	}

	/** The default layout, which keeps the panel's insets even when another layout is set. */
	public PanelLayout getLayoutManager() {
		return layout;
	}

	/** A background image, tiled. */
	public void setPattern(Image pattern) {
		this.pattern = pattern;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (pattern == null)
			return;
		int w = pattern.getWidth(this), h = pattern.getHeight(this);
		for (int x = 0; w > 0 && h > 0 && x < getWidth(); x += w)
			for (int y = 0; y < getHeight(); y += h)
				g.drawImage(pattern, x, y, this);
	}

	public void setDroppable(boolean droppable) {
		setDropTarget(droppable ? new DropTarget() : null);
	}

	/** A listener added twice gets each event once. */
	public void addWindowEventListener(WindowEventListener listener) {
		if (!windowEventListeners.contains(listener))
			windowEventListeners.add(listener);
	}

	public void removeWindowEventListener(WindowEventListener listener) {
		windowEventListeners.remove(listener);
	}
}
