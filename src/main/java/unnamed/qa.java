package unnamed;

/** A table row, as handed to a cell renderer. */
public class qa {
}
