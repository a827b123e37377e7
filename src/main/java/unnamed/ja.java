package unnamed;

import java.util.Vector;

/** The columns of a table. */
public class ja extends Vector<fa> {
	/** The column's index, or -1. */
	public int Rf(fa column) {
		return indexOf(column);
	}
}
