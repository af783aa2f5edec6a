package unnamed;

/** A value looked up by key only when asked for. */
public final class LazyLookup {
    public final Resolver resolver;
    public final Object key;

    public LazyLookup(Resolver resolver, Object key) {
        this.resolver = resolver;
        this.key = key;
    }

    /** Finds the value stored under a key. */
    public interface Resolver {
        Object resolve(Object key);
    }
}
