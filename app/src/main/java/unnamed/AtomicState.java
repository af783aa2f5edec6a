/*
 * Wraps one AtomicReference: getValue and current are the same read, setValue writes
 * unconditionally, and compareAndSet swaps only when the held value is the expected one.
 */
package unnamed;

/** A value that can be read, set and swapped atomically. */
public final class AtomicState {
    private final java.util.concurrent.atomic.AtomicReference<Object> ref;

    public AtomicState(Object initial) {
        ref = new java.util.concurrent.atomic.AtomicReference<>(initial);
    }

    public Object getValue() {
        return ref.get();
    }

    public void setValue(Object value) {
        ref.set(value);
    }

    public Object current() {
        return ref.get();
    }

    /**
     * Compares by reference identity, not by equals().
     */
    public boolean compareAndSet(Object expected, Object next) {
        return ref.compareAndSet(expected, next);
    }
}
