package unnamed;

/** The thread-local values replaced while a context runs, kept to be restored afterwards. */
public final class ThreadLocalState {
    public final CoroutineContextType context;
    public final Object[] values;
    public final LocalValueElement[] elements;
    public int index;

    public ThreadLocalState(CoroutineContextType context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new LocalValueElement[size];
    }

    /** Puts back every previous value, last installed first. */
    public void restore() {
        for (int i = index - 1; i >= 0; i--) {
            elements[i].threadLocal.set(values[i]);
        }
    }
}
