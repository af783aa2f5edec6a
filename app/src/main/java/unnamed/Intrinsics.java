/*
 * Throw helpers: each method only throws, an IllegalArgumentException with the message or a
 * NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
