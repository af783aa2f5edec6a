package unnamed;

/** Object helpers. */
public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    /** Closes the resource; a failure to close is added to the cause, or thrown when there is none. */
    public static void closeFinally(java.io.Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                if (closeFailure instanceof RuntimeException) {
                    throw (RuntimeException) closeFailure;
                }
                throw new IllegalStateException(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
