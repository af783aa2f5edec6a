package unnamed;

/** Result checks used by the Kotlin suspend bodies; the same as ResultChecks. */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
