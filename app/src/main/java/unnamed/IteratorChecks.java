package unnamed;

import java.util.Iterator;

/** Failures for collections that must be empty where they are iterated. */
public final class IteratorChecks {
    private IteratorChecks() {
    }

    /** The error for an iterator that unexpectedly has an element. */
    public static RuntimeException unexpected(Iterator iterator) {
        return new IllegalStateException("Unexpected listener " + iterator.next());
    }
}
