package unnamed;

/** A job that can be started and tells its completion handlers once it ends. */
public class JobSupport extends ResultJob {
    private final java.util.List<java.util.function.Consumer<Object>> handlers = new java.util.ArrayList<>();
    private boolean started;

    /** Marks the job started; false when it already was. */
    public boolean start() {
        boolean wasStarted = started;
        started = true;
        return !wasStarted;
    }

    @Override
    public boolean completeWithState(Object finalState) {
        if (!super.completeWithState(finalState)) {
            return false;
        }
        java.util.List<java.util.function.Consumer<Object>> toRun;
        synchronized (handlers) {
            toRun = new java.util.ArrayList<>(handlers);
            handlers.clear();
        }
        for (java.util.function.Consumer<Object> handler : toRun) {
            handler.accept(finalState);
        }
        return true;
    }

    /** Runs the handler with the final state when the job ends, at once when it has. */
    public Runnable invokeOnCompletion(boolean invokeImmediately, java.util.function.Consumer<Object> handler) {
        synchronized (handlers) {
            if (!isCompleted()) {
                handlers.add(handler);
                return () -> {
                    synchronized (handlers) {
                        handlers.remove(handler);
                    }
                };
            }
        }
        if (invokeImmediately) {
            handler.accept(finalState());
        }
        return () -> { };
    }
}
