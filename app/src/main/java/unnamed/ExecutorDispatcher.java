/*
 * Wraps a plain Executor as a coroutine dispatcher that can also run delayed work. If the executor
 * rejects a task, the job in the task's context is cancelled, and the task then runs on the
 * default dispatcher. Delayed resumes and blocks use the executor's own scheduling when it is a
 * ScheduledExecutorService. They fall back to a shared delay implementation when it is not, or
 * when it rejects the task. Equality and hashing depend on which executor instance is wrapped, and
 * close shuts the executor down when it is an ExecutorService.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends AbstractClosableScope implements ScheduledDispatch {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ReflectionCache.removeOnCancelMethod;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            // The reflective call happens only when the executor is a ScheduledThreadPoolExecutor
            // and the cached method is not null. Any other executor skips this step.
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (scheduledThreadPoolExecutor != null) {
                Method removeOnCancel = ReflectionCache.removeOnCancelMethod;
                if (removeOnCancel != null) {
                    // The cached method is invoked with true on the pool.
                    removeOnCancel.invoke(scheduledThreadPoolExecutor, new Object[]{Boolean.TRUE});
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * The CancellationException carries the rejection as its cause. A context with no job is left
     * unchanged.
     */
    public static void completeRejected(CoroutineContextType coroutineContextType, RejectedExecutionException rejectedExecutionException) {
        CancellationException cancellationException = new CancellationException("The task was rejected");
        cancellationException.initCause(rejectedExecutionException);
        Job job = (Job) coroutineContextType.get(ResponseHandler.jobKey);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    @Override
    public final void dispatch(CoroutineContextType coroutineContextType, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // After the job is cancelled, the runnable still runs on the default dispatcher with
            // an empty context, so the task is not dropped.
            completeRejected(coroutineContextType, e);
            DispatcherType dispatcherType = DispatcherType.DEFAULT;
            Defaults.dispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, runnable);
        }
    }

    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor = this.executor;
        // A plain Executor has no lifecycle, so close does nothing in that case. shutdown() lets
        // tasks already submitted finish and does not wait for them.
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Dispatchers are equal only when they wrap the same executor instance, which agrees with
        // the identity hash below.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void scheduleResume(long j, CancellableCont cancellableCont) {
        ScheduledFuture<?> scheduledFuture;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = null;
        // Scheduling is possible only when the executor is a ScheduledExecutorService; otherwise
        // scheduledFuture stays null and the fallback is used.
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        if (scheduledExecutorService != null) {
            ResumeTask resumeTask = new ResumeTask(this, cancellableCont, 9, false);
            CoroutineContextType coroutineContextType = cancellableCont.context;
            try {
                // The delay j is in milliseconds.
                scheduledFuture = scheduledExecutorService.schedule(resumeTask, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                completeRejected(coroutineContextType, e);
                scheduledFuture = null;
            }
        } else {
            scheduledFuture = null;
        }
        if (scheduledFuture != null) {
            // A handle built from the future is registered to run when the continuation is
            // cancelled.
            cancellableCont.onCancellation(new DisposeHandle(0, scheduledFuture));
        } else {
            // Reached both when the executor cannot schedule and when it rejected the task. In the
            // rejection case the job has already been cancelled by completeRejected.
            Delays.fallback.scheduleResume(j, cancellableCont);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final DisposableHandle scheduleBlock(long j, Runnable runnable, CoroutineContextType coroutineContextType) {
        ScheduledFuture<?> scheduledFuture;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                completeRejected(coroutineContextType, e);
                scheduledFuture = null;
            }
        } else {
            scheduledFuture = null;
        }
        if (scheduledFuture != null) {
            // The caller receives a disposable that wraps the future.
            return new FutureDisposable(scheduledFuture);
        }
        // Used both without a scheduler and after a rejection; in both cases the shared
        // implementation schedules the delay instead.
        return Delays.fallback.scheduleBlock(j, runnable, coroutineContextType);
    }
}
