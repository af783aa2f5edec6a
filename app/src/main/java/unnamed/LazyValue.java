/*
 * Computes a value on first request and caches it, using a compare-and-set on field d so that only
 * one computed value is ever stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "d");

    public volatile Initializer initializer;
    // Looked up by name through valueUpdater.
    public volatile Object d;

    @Override
    public final Object getValue() {
        Object v = d;
        Object uninit = ResponseHandler.UNINITIALIZED;
        if (v != uninit) {
            return v;
        }

        Initializer initializer = this.initializer;
        if (initializer != null) {
            // Several threads can reach this point together, so the initializer may run more than
            // once; only one result is published.
            Object invoked = initializer.call();
            AtomicReferenceFieldUpdater atomic2 = valueUpdater;
            Object current;

            do {
                // The first thread whose swap succeeds stores its value and drops the initializer,
                // which is not needed again.
                if (atomic2.compareAndSet(this, uninit, invoked)) {
                    this.initializer = null;
                    return invoked;
                }

                // If another thread has already stored a value, the loop exits and d returns that
                // value instead of this thread's result.
                current = atomic2.get(this);
            } while(current == uninit);
        }

        return d;
    }

    /** True once a value has been stored; getValue then no longer runs the initializer. */
    @Override
    public final boolean isInitialized() {
        return d != ResponseHandler.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        Object val = d;

        if (val != ResponseHandler.UNINITIALIZED) {
            // getValue is called only once a value exists, so toString never runs the initializer.
            return String.valueOf(getValue());
        }

        return "Lazy value not initialized yet.";
    }
}
