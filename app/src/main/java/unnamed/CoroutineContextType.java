package unnamed;

/**
 * A coroutine context of the app's runtime: an indexed set of elements, each found under its key.
 * Contexts are immutable; plus and minusKey return new contexts.
 */
public interface CoroutineContextType {
    /** Accumulates the elements from the outermost one inwards, starting with initial. */
    Object fold(Object initial, SuspendFunction2 operation);

    /** The element stored under key, or null. */
    ContextElementInterface get(ContextKeyType key);

    /** This context without the element stored under key. */
    CoroutineContextType minusKey(ContextKeyType key);

    /** This context with the elements of context added; those of context win on equal keys. */
    CoroutineContextType plus(CoroutineContextType context);
}
