package unnamed;

/** Runs the tasks handed to it one after the other, on a background thread. */
public final class SerialTaskExecutor implements java.util.concurrent.Executor {
    private final java.util.concurrent.ExecutorService thread = java.util.concurrent.Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
