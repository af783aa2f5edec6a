package unnamed;

/**
 * The outcome of one step of a connection attempt: the attempt, the attempt to try next (if any)
 * and the failure (null on success).
 */
public final class ResponseResult {
    public final ResponseChain plan;
    public final ResponseChain nextPlan;
    public final Throwable throwable;

    public ResponseResult(ResponseChain plan, ResponseChain nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    /**
     * Kotlin-style constructor with defaults: mask bit 2 leaves nextPlan out (null), so the
     * second argument is the failure.
     */
    public ResponseResult(ResponseChain plan, Throwable throwable, int mask) {
        this(plan, null, throwable);
    }

    public boolean isSuccess() {
        return this.nextPlan == null && this.throwable == null;
    }
}
