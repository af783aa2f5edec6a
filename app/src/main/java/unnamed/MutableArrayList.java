/*
 * Array-backed List that can be frozen: each mutating method first calls ensureMutable and throws
 * UnsupportedOperationException when the flag is off, as it is for the shared EMPTY list. Elements
 * occupy elements[0, size) with spare capacity after them, and when the array is full it grows to
 * 3*size/2+1. add, remove and set increment modCount so AbstractList iterators detect concurrent
 * changes. mutableCopyWithCapacity gives a mutable copy with a chosen capacity.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class MutableArrayList extends AbstractList implements RandomAccessList, RandomAccess
{
    /**
     * A shared list with zero capacity, created immutable, so any attempt to change it throws.
     */
    public static final MutableArrayList EMPTY;
    /**
     * Read by ensureMutable before every change; it is public and not final, so it can change
     * after construction.
     */
    public boolean mutable;
    /**
     * Only indices below size hold list elements; the slots after them are spare capacity.
     */
    public Object[] elements;
    /**
     * The constructor does not check it, so callers must pass a value no greater than
     * elements.length.
     */
    public int size;
    
    static {
        EMPTY = new MutableArrayList(new Object[0], 0, false);
    }
    
    public MutableArrayList(final Object[] elements, final int size, final boolean mutable) {
        this.mutable = mutable;
        this.elements = elements;
        this.size = size;
    }
    
    /**
     * Valid indices run from 0 to size-1; with size 3, index 3 throws "Index:3, Size:3".
     */
    public final void checkIndex(final int n) {
        if (n < 0 || n >= this.size) {
            final StringBuilder sb = new StringBuilder("Index:");
            sb.append(n);
            sb.append(", Size:");
            sb.append(this.size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }
    
    public final void ensureMutable() {
        if (this.mutable) {
            return;
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Unlike get and set, n may equal size, which appends. When the array is full, a new array of
     * length 3*size/2+1 is filled around a gap at n, so size 4 grows to capacity 7; otherwise the
     * tail shifts right in place.
     */
    public final void add(final int n, final Object o) {
        this.ensureMutable();
        if (n >= 0 && n <= this.size) {
            final int length = this.elements.length;
            final int n2 = this.size;
            if (length < n2 + 1) {
                final Object[] elements = new Object[3 * n2 / 2 + 1];
                System.arraycopy(this.elements, 0, elements, 0, n);
                final Object[] elements2 = this.elements;
                final int size = this.size;
                System.arraycopy(elements2, n, elements, n + 1, size - n);
                this.elements = elements;
            }
            else {
                System.arraycopy(this.elements, n, this.elements, n + 1, n2 - n);
            }
            this.elements[n] = o;
            ++this.size;
            ++super.modCount;
            return;
        }
        final StringBuilder sb = new StringBuilder("Index:");
        sb.append(n);
        sb.append(", Size:");
        sb.append(this.size);
        throw new IndexOutOfBoundsException(sb.toString());
    }
    
    @Override
    public final boolean add(final Object o) {
        this.ensureMutable();
        final int size = this.size;
        Object[] elements;
        if (size == (elements = this.elements).length) {
            // The same growth formula handles an empty array: length 0 grows to 1.
            elements = Arrays.copyOf(elements, 3 * size / 2 + 1);
            this.elements = elements;
        }
        elements[this.size++] = o;
        ++super.modCount;
        return true;
    }
    
    /**
     * AbstractList.addAll inserts each element through add(int, Object), so every element goes
     * through the same growth path.
     */
    public final boolean addAll(final int n, final Collection collection) {
        this.ensureMutable();
        return super.addAll(n, collection);
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureMutable();
        return super.addAll(collection);
    }
    
    /**
     * AbstractList.clear removes through removeRange and a list iterator, which ends up calling
     * remove(int) once per element.
     */
    @Override
    public final void clear() {
        this.ensureMutable();
        super.clear();
    }
    
    /**
     * Non-lists are never equal. RandomAccess lists are compared by index, using each element's
     * equals, after a size check; other lists use AbstractList's iterator comparison.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }
        final List list = (List)o;
        final int size = this.size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; ++i) {
            if (!this.get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * The capacity must be at least size or IllegalArgumentException is thrown; for size 2 and n 5
     * the copy has five slots, the last three null, and is always mutable.
     */
    public final MutableArrayList mutableCopyWithCapacity(final int n) {
        if (n >= this.size) {
            return new MutableArrayList(Arrays.copyOf(this.elements, n), this.size, true);
        }
        throw new IllegalArgumentException();
    }
    
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.elements[n];
    }
    
    /**
     * Uses the same formula as List.hashCode, starting at 1 and computing 31*h plus each element's
     * hash, so it agrees with other lists that are equal to it.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        int n = 1;
        final int size = this.size();
        while (i < size) {
            n = 31 * n + this.get(i).hashCode();
            ++i;
        }
        return n;
    }
    
    /**
     * Shifts the later elements left by one; removing the last element skips the copy.
     */
    public final Object remove(final int n) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object o = this.elements[n];
        if (n < this.size - 1) {
            System.arraycopy(this.elements, n + 1, this.elements, n, this.size - n - 1);
        }
        --this.size;
        ++super.modCount;
        return o;
    }
    
    /**
     * Finds the first match with indexOf and removes it by index; returns false and changes
     * nothing when the object is absent.
     */
    public final boolean remove(final Object o) {
        this.ensureMutable();
        final int index = this.indexOf(o);
        if (index == -1) {
            return false;
        }
        this.remove(index);
        return true;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        this.ensureMutable();
        return super.removeAll(collection);
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        this.ensureMutable();
        return super.retainAll(collection);
    }
    
    /**
     * Replaces the element in place and returns the old one; this also counts as a modification
     * for iterators.
     */
    public final Object set(final int n, final Object o) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o2 = elements[n];
        elements[n] = o;
        ++super.modCount;
        return o2;
    }
    
    public final int size() {
        return size;
    }
}
