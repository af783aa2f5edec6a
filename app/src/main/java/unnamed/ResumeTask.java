package unnamed;

/**
 * A task handed to an executor on behalf of a suspended caller. kind 9 resumes the caller once a
 * delay has passed; undispatched is false when the resume must not bypass the dispatcher.
 */
public final class ResumeTask implements Runnable {
    public final ContextValue dispatcher;
    public final CancellableCont continuation;
    public final int kind;
    public final boolean undispatched;

    public ResumeTask(ContextValue dispatcher, CancellableCont continuation, int kind, boolean undispatched) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.kind = kind;
        this.undispatched = undispatched;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                continuation.resumeUndispatched(dispatcher);
                return;
            default:
                throw new IllegalStateException("Unknown resume task kind " + kind);
        }
    }
}
