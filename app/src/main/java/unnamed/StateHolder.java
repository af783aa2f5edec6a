package unnamed;

/**
 * Holds one value and the started/finished state of the work producing it; setting the value
 * notifies the listeners registered on it.
 */
public class StateHolder {
    private volatile Object value;
    private volatile boolean started;
    private volatile boolean finished;
    private final java.util.concurrent.CopyOnWriteArrayList<java.util.function.Consumer<Object>> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        for (java.util.function.Consumer<Object> listener : listeners) {
            listener.accept(value);
        }
    }

    public void addListener(java.util.function.Consumer<Object> listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    /**
     * Sends the target id as the new value, then lets the handler complete the continuation;
     * returns the handler's result (COROUTINE_SUSPENDED when it completes later).
     */
    public Object send(String targetId, Object handler, Object completion) {
        setValue(targetId);
        if (handler instanceof kotlin.jvm.functions.Function2) {
            return ((kotlin.jvm.functions.Function2) handler).invoke(targetId, completion);
        }
        return UnitValue.INSTANCE;
    }
}
