package unnamed;

/**
 * The outcome of a computation that threw: it carries the throwable. handled tells whether the
 * failure was already reported.
 */
public final class Failure {
    public final Throwable cause;
    public final boolean handled;

    public Failure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    public Failure(Throwable cause) {
        this(cause, false);
    }

    /** The throwable, under the name the result-style callers read. */
    public Throwable getError() {
        return cause;
    }

    @Override
    public String toString() {
        return "Failure[" + cause + "]";
    }
}
