package unnamed;

/** Throws the IllegalStateException of a state that must not happen. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
