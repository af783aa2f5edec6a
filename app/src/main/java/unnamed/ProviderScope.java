package unnamed;

/** A provided value with the defaults used while none is set. */
public final class ProviderScope {
    public final Object defaults;
    public volatile Object value;

    public ProviderScope(Object defaults) {
        this.defaults = defaults;
    }
}
