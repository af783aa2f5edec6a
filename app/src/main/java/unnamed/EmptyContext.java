/*
 * A single shared context with no elements: lookups find nothing, removal changes nothing, and
 * combining leaves the other side as it is.
 */
package unnamed;

/** The context with no elements: folds to the initial value and adds nothing. */
public final class EmptyContext implements CoroutineContextType {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, SuspendFunction2 operation) {
        // The operation is never called, since there is no element to fold.
        return initial;
    }

    @Override
    public ContextElementInterface get(ContextKeyType key) {
        return null;
    }

    @Override
    public CoroutineContextType minusKey(ContextKeyType key) {
        return this;
    }

    @Override
    public CoroutineContextType plus(CoroutineContextType context) {
        // So the empty context plus c is c itself, with no new object made.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
