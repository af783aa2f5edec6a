package unnamed;

/**
 * A dispatcher of the app's coroutine runtime: the context element, stored under KEY, that decides
 * on which thread a resumed body runs.
 */
public abstract class ContextValue extends AbstractContextElement {
    /** The key of the dispatcher element in a context. */
    public static final ContextKeyType KEY = ResponseHandler.KEY;

    public ContextValue() {
        super(KEY);
    }

    /** Runs block on this dispatcher's thread or threads, on behalf of a body in context. */
    public abstract void dispatch(CoroutineContextType context, Runnable block);

    /** Whether a body in context must be dispatched rather than run on the calling thread. */
    public boolean isDispatchNeeded(CoroutineContextType context) {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
