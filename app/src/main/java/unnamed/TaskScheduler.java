package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs background tasks (such as the connection pool's cleanup) on daemon threads; each queue is a
 * single-threaded executor so its tasks never overlap.
 */
public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public ExecutorService newQueue() {
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, HttpUtil.clientName + " TaskRunner");
            thread.setDaemon(true);
            return thread;
        };
        return Executors.newSingleThreadExecutor(factory);
    }
}
