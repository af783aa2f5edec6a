package unnamed;

/** A job that completes once with a final state: a value, or a FailedState. */
public class ResultJob {
    private final java.util.concurrent.CompletableFuture<Object> state = new java.util.concurrent.CompletableFuture<>();

    /** Completes with the state; returns false when the job had already completed. */
    public boolean completeWithState(Object finalState) {
        return state.complete(finalState);
    }

    public boolean isCompleted() {
        return state.isDone();
    }

    /** The final state, or null while running. */
    public Object finalState() {
        return state.getNow(null);
    }
}
