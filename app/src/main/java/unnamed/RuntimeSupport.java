package unnamed;

/** Helpers of the suspend bodies. */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    /** The time from start to end (negative when end is earlier). */
    public static ElapsedTime between(java.time.Instant start, java.time.Instant end) {
        return new ElapsedTime(java.time.Duration.between(start, end));
    }
}
