package unnamed;

/**
 * Initializer of a lazy value that asks another producer. Kind 8 resolves the owner of the view
 * models (the producer returns the fragment, which owns its own store).
 */
public final class LazyInitializer implements Initializer {
    public final int kind;
    public final Object producer;

    public LazyInitializer(int kind, Object producer) {
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public Object invoke() {
        if (producer instanceof ValueProducer) {
            return ((ValueProducer) producer).produce();
        }
        return ((Initializer) producer).invoke();
    }
}
