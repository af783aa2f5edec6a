/*
 * Stores a coroutine context as one element in front of the rest. Lookups check the front element
 * first, so it shadows a same-keyed element further in; removal rebuilds only the links ahead of
 * the removed element.
 */
package unnamed;

/** A context of one element in front of the rest; lookups try the element first. */
public final class JoinedContext implements CoroutineContextType {
    public final ContextElementInterface element;
    public final CoroutineContextType rest;

    public JoinedContext(ContextElementInterface element, CoroutineContextType rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public Object fold(Object initial, SuspendFunction2 operation) {
        // Folds rest first and this element last, so the outermost element is applied last.
        return operation.invoke(rest.fold(initial, operation), element);
    }

    @Override
    public ContextElementInterface get(ContextKeyType key) {
        ContextElementInterface found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public CoroutineContextType minusKey(ContextKeyType key) {
        // Removing the front element returns the rest; an unchanged rest returns this, and an
        // empty one leaves the element standing alone as the context.
        if (element.get(key) != null) {
            return rest;
        }
        CoroutineContextType remaining = rest.minusKey(key);
        if (remaining == rest) {
            return this;
        }
        return remaining == EmptyContext.INSTANCE ? element : new JoinedContext(element, remaining);
    }

    @Override
    public CoroutineContextType plus(CoroutineContextType context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContextType) context.fold(this, new BinaryDispatcher(1));
    }

    @Override
    public boolean equals(Object other) {
        // Order counts: the same elements in another order are unequal.
        return other instanceof JoinedContext && ((JoinedContext) other).element.equals(element)
                && ((JoinedContext) other).rest.equals(rest);
    }

    @Override
    public int hashCode() {
        return element.hashCode() * 31 + rest.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", new BinaryDispatcher(0)) + "]";
    }
}
