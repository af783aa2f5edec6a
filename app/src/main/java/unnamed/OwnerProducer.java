package unnamed;

/**
 * Produces the owner of a view model. Kind 15 gives the fragment itself; kind 16 asks another
 * producer (such as a kind 15 one), so the owner is found only when first needed.
 */
public final class OwnerProducer implements ValueProducer, Initializer {
    public final int kind;
    public final Object source;

    public OwnerProducer(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object produce() {
        if (kind == 15) {
            return source;
        }
        return ((ValueProducer) source).produce();
    }

    @Override
    public Object invoke() {
        return produce();
    }
}
