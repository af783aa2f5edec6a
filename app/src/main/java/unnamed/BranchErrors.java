package unnamed;

/** Raised when a value matches none of the cases a switch over a closed set expects. */
public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
