package unnamed;

/** Produces a value each time it is asked. */
public interface ValueProducer {
    Object produce();

    /** The source as a producer: itself, or an Initializer or a Kotlin function of no arguments asked each time. */
    static ValueProducer of(Object source) {
        if (source instanceof ValueProducer) {
            return (ValueProducer) source;
        }
        if (source instanceof Initializer) {
            return ((Initializer) source)::invoke;
        }
        if (source instanceof kotlin.jvm.functions.Function0) {
            return ((kotlin.jvm.functions.Function0<?>) source)::invoke;
        }
        throw new IllegalArgumentException("Not a value producer: " + source);
    }
}
