package unnamed;

/** A table column, as handed to a cell renderer. */
public class fa {
}
