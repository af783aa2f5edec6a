package unnamed;

import android.util.LruCache;

/**
 * A cache of at most maxSize entries that creates missing values by key and lets the subclass
 * release a value when it leaves the cache.
 */
public abstract class SizedCache extends LruCache<Object, Object> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }

    /** Creates the value for a key not in the cache. */
    public abstract Object lookupName(Object key);

    /** Releases oldValue, evicted or replaced by newValue (null when evicted or removed). */
    public abstract void closeSource(Object key, Object oldValue, Object newValue);

    @Override
    protected final Object create(Object key) {
        return lookupName(key);
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        closeSource(key, oldValue, newValue);
    }
}
