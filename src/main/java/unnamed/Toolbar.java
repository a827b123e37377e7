package unnamed;

import javax.swing.BoxLayout;

public class Toolbar extends Panel {
	public Toolbar(ApplicationContext context) {
		super(context);
		setVertical(false);
	}

	/** Children in a column when vertical, else in a row. */
	public void setVertical(boolean vertical) {
		setLayout(new BoxLayout(this, vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
		revalidate();
	}

	/** 100 horizontal, 200 vertical. */
	public void setOrientation(int orientation) {
		setVertical(orientation == 200);
	}
}
