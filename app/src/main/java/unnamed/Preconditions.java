package unnamed;

/**
 * Failure helpers for broken preconditions. Each method throws; none returns normally, so a call
 * can stand where a value would otherwise have to be produced.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** A broken state with the given message (IllegalStateException). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A broken state without a message. */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** A bad argument (IllegalArgumentException). */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Joins prefix, middle and suffix in reading order: prefix is the last argument, as in
     * failJoined(name, " is missing.", "A required spec (").
     */
    public static void failJoined(String middle, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + middle + suffix);
    }

    /** A `when` over a closed set of cases met a value outside it. */
    public static void throwNoWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Code that the cases before it should have made unreachable. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
