package unnamed;

/** A context element that installs a thread-local value while a coroutine runs. */
public final class LocalValueElement extends AbstractContextElement {
    public final ThreadLocal threadLocal;
    public final Object value;

    public LocalValueElement(ThreadLocal threadLocal, Object value, ContextKeyType key) {
        super(key);
        this.threadLocal = threadLocal;
        this.value = value;
    }
}
