package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** The context a TaskDispatcher is asked about: no context of its own. */
public final class DispatcherKey {
    public static final DispatcherKey INSTANCE = new DispatcherKey(EmptyCoroutineContext.INSTANCE);

    public final CoroutineContext context;

    private DispatcherKey(CoroutineContext context) {
        this.context = context;
    }
}
