package unnamed;

/** The message shown for a failed search. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The cause's message; with details, the kind of failure is named first. */
    public static String describe(SearchError error, android.content.Context context, boolean withDetails) {
        Throwable cause = error.cause;
        String message = cause != null && cause.getMessage() != null ? cause.getMessage() : "unknown error";
        return withDetails && cause != null ? cause.getClass().getSimpleName() + ": " + message : message;
    }
}
