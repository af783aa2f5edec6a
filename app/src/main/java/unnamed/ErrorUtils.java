package unnamed;

/** Failure of a binding whose layout lacks a required view. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
