package unnamed;

/**
 * Font requests in flight: for each request key, the callbacks waiting for its result. Guarded
 * by LOCK.
 */
public final class PendingCallbacks {
    public static final Object LOCK = new Object();
    public static final KeyedMap PENDING = new KeyedMap();

    private PendingCallbacks() {
    }
}
