package unnamed;

/** Flags for how an activity is laid out edge to edge. */
public final class EdgeToEdgeFlags {
    /** Draw behind both the status bar (1) and the navigation bar (2). */
    public static final int DEFAULT = 3;

    private EdgeToEdgeFlags() {
    }
}
