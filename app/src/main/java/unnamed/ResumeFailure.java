package unnamed;

/** Wraps a throwable raised while resuming a coroutine, so it is not mistaken for the body's own. */
public final class ResumeFailure extends RuntimeException {
    public final Throwable cause;

    public ResumeFailure(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
