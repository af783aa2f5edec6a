/*
 * Wraps a list of JSON values as a List that cannot be changed through it. Queries go straight to
 * the wrapped list, and every mutator throws UnsupportedOperationException. Iterators and
 * sub-lists come from an unmodifiable view, so they cannot change it either. Equality and hash
 * code follow the plain item list, and toString writes the items comma-separated in brackets.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A JSON array: its items in order. It reads as an unmodifiable list.
 */
public final class ExtraInfo extends ExtraValue implements List<ExtraValue> {
    public final List<ExtraValue> items;

    public ExtraInfo(List<ExtraValue> items) {
        // The call throws NullPointerException for a null list before anything is stored.
        items.getClass();
        // The list is kept as given, not copied, so changes made through the caller's own
        // reference show up in this array.
        this.items = items;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return this.items.contains(o);
    }

    @Override
    public Iterator<ExtraValue> iterator() {
        // Going through the unmodifiable view makes Iterator.remove throw instead of deleting from
        // items.
        return java.util.Collections.unmodifiableList(this.items).iterator();
    }

    @Override
    public Object[] toArray() {
        return this.items.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.items.toArray(a);
    }

    @Override
    public boolean add(ExtraValue e) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.items.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends ExtraValue> c) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public boolean addAll(int index, Collection<? extends ExtraValue> c) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public ExtraValue get(int index) {
        return this.items.get(index);
    }

    @Override
    public ExtraValue set(int index, ExtraValue element) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public void add(int index, ExtraValue element) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public ExtraValue remove(int index) {
        throw new UnsupportedOperationException("A JSON array is read-only");
    }

    @Override
    public int indexOf(Object o) {
        return this.items.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.items.lastIndexOf(o);
    }

    @Override
    public ListIterator<ExtraValue> listIterator() {
        return java.util.Collections.unmodifiableList(this.items).listIterator();
    }

    @Override
    public ListIterator<ExtraValue> listIterator(int index) {
        return java.util.Collections.unmodifiableList(this.items).listIterator(index);
    }

    @Override
    public List<ExtraValue> subList(int fromIndex, int toIndex) {
        // The sub-list is a view of items and is read-only like the rest.
        return java.util.Collections.unmodifiableList(this.items).subList(fromIndex, toIndex);
    }

    @Override
    public boolean equals(Object other) {
        // An ExtraInfo is unwrapped to its items, and anything else is compared with items
        // directly. So an ExtraInfo equals a plain List holding the same elements in the same
        // order.
        return this.items.equals(other instanceof ExtraInfo ? ((ExtraInfo) other).items : other);
    }

    @Override
    public int hashCode() {
        // This matches equals: the hash is the item list's own, as the List hash contract
        // requires.
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        // Items appear as their own texts joined by a comma with no space, for example [x,y] for
        // two items; an empty array prints [].
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < this.items.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(this.items.get(i));
        }
        return text.append(']').toString();
    }
}
