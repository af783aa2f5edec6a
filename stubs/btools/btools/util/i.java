// Stand-in for the offline routing engine's btools.util sorted bin (the engine is served by no
// registry): one bin of a bucket queue, holding up to d entries sorted by key in e[h..d) with
// their values in f[h..d). g is the lowest key held; h is 0 when the bin is full and d when it
// is empty. b links bins of growing size; c links the non-empty bins that are being merged,
// starting at the owner's "buckets" field. a is the owning queue. Field and method names are the
// ones the app's minified code (BucketQueue) uses.
package btools.util;

import java.lang.reflect.Field;

public final class i {
    public final Object a;
    public i b;
    public i c;
    public final int d;
    public final int[] e;
    public final Object[] f;
    public int g;
    public int h;

    public i(int capacity, Object owner) {
        this.a = owner;
        this.d = capacity;
        this.e = new int[capacity];
        this.f = new Object[capacity];
        this.h = capacity;
    }

    /** Adds an entry, keeping keys sorted; the bin must not be full. */
    public void a(int key, Object value) {
        int pos = h - 1;
        while (pos + 1 < d && e[pos + 1] < key) {
            e[pos] = e[pos + 1];
            f[pos] = f[pos + 1];
            pos++;
        }
        e[pos] = key;
        f[pos] = value;
        h--;
        g = e[h];
    }

    /**
     * Removes and returns the value of the lowest key. A bin left empty leaves the chain of
     * non-empty bins that starts at the owner's "buckets" field.
     */
    public Object b() {
        Object value = f[h];
        f[h] = null;
        h++;
        if (h < d) {
            g = e[h];
        } else {
            unlink();
        }
        return value;
    }

    /** The bin with the lowest key among this bin and the bins linked after it through c. */
    public i c() {
        i min = this;
        for (i bin = c; bin != null; bin = bin.c) {
            if (bin.g < min.g) {
                min = bin;
            }
        }
        return min;
    }

    private void unlink() {
        try {
            Field head = a.getClass().getField("buckets");
            Object first = head.get(a);
            if (first == this) {
                head.set(a, c);
            } else {
                for (i bin = (i) first; bin != null; bin = bin.c) {
                    if (bin.c == this) {
                        bin.c = c;
                        break;
                    }
                }
            }
            c = null;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("The owner of a sorted bin needs a public buckets field", ex);
        }
    }
}
