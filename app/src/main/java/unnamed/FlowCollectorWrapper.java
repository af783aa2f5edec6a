package unnamed;

/** A collector that takes every value and drops it, for flows collected only for their effects. */
public final class FlowCollectorWrapper implements SuspendFunction {
    public static final FlowCollectorWrapper INSTANCE = new FlowCollectorWrapper();

    @Override
    public Object invoke(Object value, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
