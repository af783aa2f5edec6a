package unnamed;

/**
 * Producers of the station sheet's view-model owner. Kind 11 returns the fragment itself; kind 12
 * asks the wrapped producer (so the owner is resolved only when first needed).
 */
public final class ProducerLambda implements Initializer, ValueProducer {
    public final int kind;
    public final Object target;

    public ProducerLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 12) {
            return ((Initializer) target).invoke();
        }
        return target;
    }

    @Override
    public Object produce() {
        return invoke();
    }
}
