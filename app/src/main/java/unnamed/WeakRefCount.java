/*
 * Pairs a mutable count with a weak reference to a Target, so this record does not keep the target
 * from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefCount {

    public final WeakReference ref;
    public int count;
    public boolean released;

    public WeakRefCount(int i, Target target) {
        this.ref = new WeakReference(target);
        // The released flag starts out false.
        this.count = i;
    }

}
