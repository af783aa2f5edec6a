package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Contexts handed to dispatchers for work that belongs to no coroutine. */
public final class DispatchContexts {
    /** The context used when registering lifecycle observers from the main dispatcher. */
    public static final CoroutineContext MAIN = EmptyCoroutineContext.INSTANCE;

    private DispatchContexts() {
    }
}
