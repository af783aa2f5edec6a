/*
 * Maps int keys to objects in two parallel arrays sorted by key and found by binary search. put
 * replaces the value of an existing key, reuses a DELETED slot at the insertion point, or shifts
 * later entries right to insert, growing both arrays when they are full. clone gives the copy its
 * own arrays, and toString lists the entries in key order.
 */
package unnamed;

import java.util.Arrays;

/**
 * Keys stay sorted in keys[0, size), with values in the matching slots. A slot may hold
 * ValueHelpers.DELETED, which put can reuse.
 */
public final class SparseArrayMap implements Cloneable {
    /**
     * Number of slots in use; the slots from size up to the array length are spare capacity.
     */
    public int size;
    public int[] keys;
    public Object[] values;

    public SparseArrayMap() {
        // Picks the initial capacity: the smallest (1 << n) - 12, for n from 4, that reaches 40,
        // divided by 4. Trace: n = 4 gives 4 and n = 5 gives 20, then n = 6 gives 52, so both
        // arrays start with 13 slots.
        int listSize = 4;
        int bytes = 4 * 10;
        while (true) {
            if (listSize < 32) {
                int arraySize = (1 << listSize) - 12;
                if (bytes <= arraySize) {
                    bytes = arraySize;
                    break;
                }
                listSize++;
            } else {
                break;
            }
        }
        int size = bytes / 4;

        this.keys = new int[size];
        this.values = new Object[size];
    }

    public final void put(int key, Object value) {
        // A non-negative result is the index of the key; a negative one is the bitwise complement
        // of the position where the key would be inserted.
        int i = ViewModelScopes.binarySearch(this.size, key, this.keys);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            int insertionPoint = ~i;
            // A DELETED value at the insertion point is overwritten in place without shifting, and
            // size stays the same because that slot is already counted.
            if (insertionPoint >= this.size || this.values[insertionPoint] != ValueHelpers.DELETED) {
                if (this.size >= this.keys.length) {
                    // Growth applies the constructor's rule to (size + 1) * 4. At 13 full slots,
                    // 56 is needed: 52 is too small and 116 fits, so the capacity becomes 29.
                    int size = (this.size + 1) * 4;
                    int exponent = 4;
                    while (true) {
                        if (exponent < 32) {
                            int arraySize = (1 << exponent) - 12;
                            if (size <= arraySize) {
                                size = arraySize;
                                break;
                            }
                            exponent++;
                        } else {
                            break;
                        }
                    }
                    int capacity = size / 4;

                    this.keys = Arrays.copyOf(this.keys, capacity);
                    this.values = Arrays.copyOf(this.values, capacity);
                }
                // Entries from insertionPoint move right by one to open the slot, which keeps the keys sorted.
                if (this.size - insertionPoint != 0) {
                    int[] keyArray = this.keys;
                    SetFactory.copyIntsInto(insertionPoint + 1, insertionPoint, this.size, keyArray, keyArray);
                    Object[] valueArray = this.values;
                    SetFactory.copyObjectsInto(valueArray, valueArray, insertionPoint + 1, insertionPoint, this.size);
                }
                this.keys[insertionPoint] = key;
                this.values[insertionPoint] = value;
                this.size++;
                return;
            }
            this.keys[insertionPoint] = key;
            this.values[insertionPoint] = value;
        }
    }

    public final Object valueAt(int index) {
        if (index >= this.values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[index];
    }

    public final Object clone() throws CloneNotSupportedException {
        Object clone = super.clone();
        SparseArrayMap copy = (SparseArrayMap) clone;
        // super.clone copies only the fields, so the arrays are cloned to keep puts on the copy
        // from changing this map; the stored values themselves are shared.
        copy.keys = this.keys.clone();
        copy.values = this.values.clone();
        return copy;
    }

    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = 0;
        int size = this.size;
        if (0 < size) {
            while (true) {
                int next = i + 1;
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(this.keys[i]);
                sb.append('=');
                Object value = valueAt(i);
                // A map that contains itself prints a marker here instead of recursing into its
                // own toString.
                if (value != this) {
                    sb.append(value);
                } else {
                    sb.append("(this Map)");
                }
                if (next >= size) {
                    break;
                }
                i = next;
            }
        }
        sb.append('}');
        String result = sb.toString();
        return result;
    }
}
