/*
 * A coroutine context element that carries a key and a dispatcher; fold, minusKey, get and plus
 * follow the single-element rules, with the last three handed to ContextElementHelper.
 */
package unnamed;

public final class ContextElement implements ContextElementInterface {
    public final ContextKeyType key;
    public final Dispatcher dispatcher;

    public ContextElement(ContextKeyType key, Dispatcher dispatcher) {
        this.key = key;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 function) {
        // A single element folds with one call, which combines the initial accumulator with this
        // element.
        return function.invoke(initial, this);
    }

    @Override
    public final CoroutineContextType minusKey(ContextKeyType key) {
        return ContextElementHelper.minusKey(this, key);
    }

    @Override
    public final ContextElementInterface get(ContextKeyType key) {
        return ContextElementHelper.get(this, key);
    }

    @Override
    public final ContextKeyType getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContextType plus(CoroutineContextType context) {
        return ContextElementHelper.plus(this, context);
    }
}
