package unnamed;

/** Checks on the raw result a suspend body is resumed with. */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the exception when the result is a failure; any other value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The exception of a failure result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Wraps an exception as the failure value a continuation can be resumed with. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
