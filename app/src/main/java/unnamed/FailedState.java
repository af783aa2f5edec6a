package unnamed;

/** Final state of a job that failed: the cause and whether it was already handled. */
public final class FailedState {
    public final Throwable cause;
    public final boolean handled;

    public FailedState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
