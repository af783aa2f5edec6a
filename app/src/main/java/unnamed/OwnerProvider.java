package unnamed;

/**
 * Hands the journey view model holder what it needs from the fragment's activity: kind 0 the
 * view-model store, 1 the creation extras, 2 the factory; any other kind the fragment itself
 * (see ValueSupplier, which does the lookups).
 */
public final class OwnerProvider implements ValueProducer, Initializer {
    public final ValueSupplier supplier;

    public OwnerProvider(JourneyFragment owner, int kind) {
        this.supplier = new ValueSupplier(owner, kind);
    }

    @Override
    public Object produce() {
        return supplier.invoke();
    }

    @Override
    public Object invoke() {
        return supplier.invoke();
    }
}
