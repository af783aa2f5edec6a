package unnamed;

/** Entries kept by key under a lock. */
public final class StoreHolder {
    public final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
    public final java.util.LinkedHashMap<Object, CloseableItem> entries = new java.util.LinkedHashMap<>();
}
