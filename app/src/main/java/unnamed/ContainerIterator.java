/*
 * Walks a Container from index 0 upward, re-reading size() at each step, so items added or removed
 * meanwhile change where iteration stops.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the items of a Container by index, read-only. */
public final class ContainerIterator implements Iterator {
    public final Container container;
    private int index;

    public ContainerIterator(Container container) {
        this.container = container;
    }

    @Override
    public boolean hasNext() {
        return index < container.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the current item, then advances.
        return container.get(index++);
    }
}
