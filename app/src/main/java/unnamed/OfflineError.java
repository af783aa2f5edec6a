package unnamed;

/** The server could not be reached: no network or an unknown host. */
public final class OfflineError {
    public static final OfflineError INSTANCE = new OfflineError();

    private OfflineError() {
    }

    @Override
    public String toString() {
        return "OfflineError";
    }
}
