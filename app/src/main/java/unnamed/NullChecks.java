package unnamed;

/** Throws the NullPointerException of a missing required value or view. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }
}
