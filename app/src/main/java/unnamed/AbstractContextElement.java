/*
 * A coroutine context element that is its own one-element context: fold applies the operation
 * once, to the initial value and this element, while lookup, key removal and combining are handed
 * to ContextHelpers.
 */
package unnamed;

/** Base of the context elements that are stored under a fixed key. */
public abstract class AbstractContextElement implements ContextElementInterface {
    public final ContextKeyType key;

    public AbstractContextElement(ContextKeyType key) {
        this.key = key;
    }

    @Override
    public ContextKeyType getKey() {
        return key;
    }

    @Override
    public Object fold(Object initial, SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElementInterface get(ContextKeyType key) {
        return ContextHelpers.get(this, key);
    }

    @Override
    public CoroutineContextType minusKey(ContextKeyType key) {
        return ContextHelpers.minusKey(this, key);
    }

    @Override
    public CoroutineContextType plus(CoroutineContextType context) {
        return ContextHelpers.plus(this, context);
    }
}
