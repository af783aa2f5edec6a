package unnamed;

/** A context element that installs a thread-local value while a coroutine runs. */
public final class LocalValueElement implements ContextElementInterface {
    public final ThreadLocal threadLocal;
    public final Object value;
    public final ContextKeyType key;

    public LocalValueElement(ThreadLocal threadLocal, Object value, ContextKeyType key) {
        this.threadLocal = threadLocal;
        this.value = value;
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
        return this.key.equals(key) ? this : null;
    }

    @Override
    public CoroutineContextType minusKey(ContextKeyType key) {
        return this.key.equals(key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public CoroutineContextType plus(CoroutineContextType context) {
        return context == EmptyContext.INSTANCE ? this : (CoroutineContextType) context.fold(this, new BinaryDispatcher(1));
    }
}
