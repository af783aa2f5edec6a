/*
 * Walks an array front to back with one cursor: hasNext compares the cursor to the length, and
 * next reads the element at the cursor, then advances it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over an array's elements in order. */
public final class ArrayIterator implements Iterator<Object> {
    public final Object[] values;
    private int index;

    public ArrayIterator(Object[] values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.values.length;
    }

    @Override
    public Object next() {
        // Past the end, as on an empty array, next throws rather than returning null.
        if (this.index >= this.values.length) {
            throw new NoSuchElementException();
        }
        return this.values[this.index++];
    }
}
