package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Gives each wrapped adapter's view types distinct global numbers, so that adapters joined in one
 * list never share a view type, and maps them back.
 */
public final class DataSource {
    private final SparseArray<AdapterObserverBinder> ownerByGlobalType = new SparseArray<>();
    private final SparseIntArray localByGlobalType = new SparseIntArray();
    private int nextType;

    /** The view type lookup for one wrapped adapter. */
    public Lookup lookupFor(AdapterObserverBinder wrapper) {
        return new Lookup(wrapper);
    }

    /** The wrapper owning a global view type. */
    public AdapterObserverBinder wrapperFor(int globalType) {
        AdapterObserverBinder wrapper = ownerByGlobalType.get(globalType);
        if (wrapper == null) {
            throw new IllegalArgumentException("Cannot find the wrapper for global view type " + globalType);
        }
        return wrapper;
    }

    /** Maps the local view types of one adapter. */
    public final class Lookup {
        public final AdapterObserverBinder wrapper;
        private final SparseIntArray globalByLocal = new SparseIntArray();

        Lookup(AdapterObserverBinder wrapper) {
            this.wrapper = wrapper;
        }

        public int localToGlobal(int localType) {
            int index = globalByLocal.indexOfKey(localType);
            if (index >= 0) {
                return globalByLocal.valueAt(index);
            }
            int global = nextType++;
            ownerByGlobalType.put(global, wrapper);
            localByGlobalType.put(global, localType);
            globalByLocal.put(localType, global);
            return global;
        }

        public int globalToLocal(int globalType) {
            int index = localByGlobalType.indexOfKey(globalType);
            if (index < 0 || ownerByGlobalType.get(globalType) != wrapper) {
                throw new IllegalStateException("requested global type " + globalType + " does not belong to the adapter");
            }
            return localByGlobalType.valueAt(index);
        }
    }
}
