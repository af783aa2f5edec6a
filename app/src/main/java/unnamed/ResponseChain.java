package unnamed;

/**
 * One attempt at getting a connection for a call. getResult does the first (TCP) step and
 * getFinalResult the rest (TLS); execute hands back the response once the attempt succeeded.
 */
public interface ResponseChain {
    void cancel();

    Response execute();

    ResponseResult getResult();

    ResponseResult getFinalResult();

    /** True once the attempt is ready to be used (for a failed attempt: never). */
    boolean isCanceled();

    ResponseChain retry();

    /** Runs the first step of the attempt; by default the same as getResult. */
    default ResponseResult resolve() {
        return getResult();
    }
}
