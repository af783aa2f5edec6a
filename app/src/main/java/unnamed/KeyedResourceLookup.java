/*
 * Caches resources keyed by file name. lookupName opens the file through the owner's loader.
 * closeSource closes the value it is handed and rethrows any close failure unchecked.
 */
package unnamed;

public final class KeyedResourceLookup extends SizedCache {
    public final ResourceOwner owner;

    public KeyedResourceLookup(ResourceOwner owner) {
        super(25);
        this.owner = owner;
    }

    @Override
    public final Object lookupName(Object key) {
        // The key must be a String; any other key fails the cast.
        String filename = (String) key;
        return owner.loader.open(filename);
    }

    @Override
    public final void closeSource(Object key, Object value, Object size) {
        try {
            String name = (String) key;
            AutoCloseable pv = (CachedResource) value;
            CachedResource oldValue = (CachedResource) size;
            pv.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from close() without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
