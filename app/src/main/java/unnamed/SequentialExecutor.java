package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared background executor for database work: a small pool of daemon threads, so queries
 * never run on the main thread and never keep the process alive.
 */
public final class SequentialExecutor implements BackgroundExecutor {
    public static final SequentialExecutor INSTANCE = new SequentialExecutor(4);

    public final ExecutorService pool;

    public SequentialExecutor(int threads) {
        AtomicInteger counter = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "rouelibre-io-" + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        this.pool = Executors.newFixedThreadPool(threads, factory);
    }

    @Override
    public void execute(Runnable command) {
        this.pool.execute(command);
    }
}
