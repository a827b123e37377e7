package unnamed;

/** Marks the components of the toolkit. */
public interface UiComponent {
}
