/*
 * Wraps a caller-supplied ArrayList as a random-access List that refuses null elements. add and
 * set report through Logs.error instead of storing null, and every other operation goes straight
 * to the wrapped list. The wrapper keeps the very list passed in, so a change made through either
 * reference shows in both.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class NonNullList extends AbstractList implements RandomAccess {
    public final ArrayList list;

    @Override
    public final boolean remove(Object obj) {
        return this.list.remove(obj);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return this.list.toArray(objArr);
    }

    public NonNullList(ArrayList arrayList) {
        Objects.requireNonNull(arrayList);
        this.list = arrayList;
    }

    /**
     * AbstractList's add(Object) and addAll route through this method, so the null check covers
     * them as well.
     */
    @Override
    public final void add(int i, Object obj) {
        if (obj != null) {
            this.list.add(i, obj);
        } else {
            Logs.error("Element must be non-null");
        }
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.list.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the wrapped list, so this equals any List with the same
        // elements in the same order.
        return this.list.equals(obj);
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return this.list.lastIndexOf(obj);
    }

    @Override
    public final Object remove(int i) {
        return this.list.remove(i);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.list.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.list.retainAll(collection);
    }

    @Override
    public final Object set(int i, Object obj) {
        if (obj != null) {
            return this.list.set(i, obj);
        }
        // A rejected null leaves the slot unchanged and returns null instead of the old element.
        Logs.error("Element must be non-null");
        return null;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final Object[] toArray() {
        return this.list.toArray();
    }
}
