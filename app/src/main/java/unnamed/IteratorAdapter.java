/*
 * Walks a list by index, rereading its size on each hasNext; remove keeps Iterator's default,
 * which throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** A read-only iterator over a list. */
public final class IteratorAdapter implements Iterator {
    public final List items;
    private int index;

    public IteratorAdapter(List items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        // Past the end next throws NoSuchElementException, not an index error.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(index++);
    }
}
