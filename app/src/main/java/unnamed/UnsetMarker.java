package unnamed;

/** Marks a slot whose value has not been computed yet. */
public final class UnsetMarker {
    public static final UnsetMarker INSTANCE = new UnsetMarker();

    private UnsetMarker() {
    }
}
