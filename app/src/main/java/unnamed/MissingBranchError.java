package unnamed;

/** Thrown when a value matches no branch of an exhaustive choice. */
public final class MissingBranchError extends kotlin.NoWhenBranchMatchedException {
    public final int code;

    public MissingBranchError(int code) {
        this.code = code;
    }
}
