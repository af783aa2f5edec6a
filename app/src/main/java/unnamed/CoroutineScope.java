package unnamed;

/** Something that coroutines are launched in: it carries the context they run with. */
public interface CoroutineScope {
    CoroutineContextType getContext();

    default CoroutineContextType coroutineContext() {
        return getContext();
    }

    /** Hands an uncaught failure of a child to the current thread's uncaught-exception handler. */
    default void handleFailure(Throwable failure) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, failure);
        }
    }
}
