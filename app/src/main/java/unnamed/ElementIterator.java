/*
 * Wraps another list iterator and forwards each call to it unchanged. Position, bounds and changes
 * to the list therefore behave exactly as the wrapped iterator's do.
 */
package unnamed;

import java.util.ListIterator;

/** A list iterator over the elements of a {@link NameList}. */
public final class ElementIterator implements ListIterator<String> {
    private final ListIterator<String> delegate;

    public ElementIterator(ListIterator<String> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public String next() {
        return delegate.next();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public String previous() {
        return delegate.previous();
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    /**
     * remove, set and add change the list behind the delegate and throw whatever the delegate
     * throws, for example IllegalStateException before any next or previous.
     */
    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public void set(String element) {
        delegate.set(element);
    }

    @Override
    public void add(String element) {
        delegate.add(element);
    }
}
