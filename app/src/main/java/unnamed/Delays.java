/*
 * Supplies a fallback scheduler in which a single daemon thread runs every delayed resume and
 * block after the requested number of milliseconds. scheduleResume also ties the scheduled task to
 * the continuation's cancellation, and scheduleBlock returns a handle that wraps the scheduled
 * future.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The delaying used when a dispatcher cannot schedule work itself. */
public final class Delays {
    /** Runs delayed work on one shared daemon thread. */
    public static final ScheduledDispatch fallback = new ScheduledDispatch() {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(block -> {
            Thread thread = new Thread(block, "delay-fallback");
            // Making the thread a daemon keeps this shared thread from holding the JVM open when
            // only delayed work remains.
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public void scheduleResume(long delayMillis, CancellableCont continuation) {
            ScheduledFuture<?> future = executor.schedule(() -> continuation.resumeUndispatched(null), delayMillis, TimeUnit.MILLISECONDS);
            continuation.onCancellation(new DisposeHandle(0, future));
        }

        @Override
        public DisposableHandle scheduleBlock(long delayMillis, Runnable block, CoroutineContextType context) {
            return new FutureDisposable(executor.schedule(block, delayMillis, TimeUnit.MILLISECONDS));
        }
    };

    private Delays() {
    }
}
