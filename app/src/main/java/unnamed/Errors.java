/*
 * Static helpers that each throw one exception type. fail and nullPointer both throw
 * NullPointerException, and noWhenBranchMatched throws Kotlin's exception for a when that matched
 * no branch.
 */
package unnamed;

/** Throws the standard exceptions with a message. Each method never returns normally. */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
