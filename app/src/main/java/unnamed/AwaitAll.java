package unnamed;

/** Waits for every deferred of an array and resumes with the list of their values, in order. */
public final class AwaitAll {
    public final Deferred[] deferreds;
    public final java.util.concurrent.atomic.AtomicInteger notCompleted;

    public AwaitAll(Deferred[] deferreds) {
        this.deferreds = deferreds;
        this.notCompleted = new java.util.concurrent.atomic.AtomicInteger(deferreds.length);
    }

    /** The values, once every deferred completed; a failed one rethrows its cause. */
    public java.util.List<Object> values() {
        java.util.ArrayList<Object> values = new java.util.ArrayList<>(deferreds.length);
        for (Deferred deferred : deferreds) {
            Object state = deferred.finalState();
            if (state instanceof FailedState) {
                throw new IllegalStateException(((FailedState) state).cause);
            }
            values.add(state);
        }
        return values;
    }
}
