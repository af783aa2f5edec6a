package unnamed;

/** The state of the import screen: the message shown and whether an import is running. */
public final class UiState {
    public final String message;
    public final boolean busy;

    public UiState(String message, boolean busy) {
        this.message = message;
        this.busy = busy;
    }

    /**
     * A copy with the given fields; bit i of mask set keeps field i. Only message (bit 0) and busy
     * (bit 1) exist here; the other arguments are not part of this screen's state.
     */
    public static UiState copyWith(UiState state, String message, boolean busy, Object a, boolean b, Object c, Object d,
            boolean e, boolean f, boolean g, int mask) {
        return new UiState((mask & 1) != 0 ? state.message : message, (mask & 2) != 0 ? state.busy : busy);
    }
}
