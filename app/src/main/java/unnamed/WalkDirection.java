package unnamed;

/** The order of a file tree walk: a directory before its content, or after it. */
public enum WalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}
