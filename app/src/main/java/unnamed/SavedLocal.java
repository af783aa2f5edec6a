package unnamed;

/** Tags a local that a suspend frame keeps across a suspension. */
public interface SavedLocal {
}
