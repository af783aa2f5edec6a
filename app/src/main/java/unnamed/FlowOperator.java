package unnamed;

/**
 * One operator of a flow chain, chosen by kind: 23 runs the block when the upstream completes, 24
 * runs the block before collecting the upstream (the arguments come block first), 25 maps each
 * value through the block, 26 keeps the values the block accepts.
 */
public final class FlowOperator {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public FlowOperator(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 24: {
                ((kotlin.jvm.functions.Function2) first).invoke(collector, continuation);
                return collectUpstream(second, collector, continuation);
            }
            case 23: {
                Object result = collectUpstream(first, collector, continuation);
                ((kotlin.jvm.functions.Function2) second).invoke(null, continuation);
                return result;
            }
            case 25: {
                kotlin.jvm.functions.Function2 transform = (kotlin.jvm.functions.Function2) second;
                return collectUpstream(first, (value, c) -> collector.emit(transform.invoke(value, c), c), continuation);
            }
            default: {
                kotlin.jvm.functions.Function2 predicate = (kotlin.jvm.functions.Function2) second;
                return collectUpstream(first, (value, c) -> Boolean.TRUE.equals(predicate.invoke(value, c)) ? collector.emit(value, c) : UnitValue.INSTANCE, continuation);
            }
        }
    }

    /** Collects any upstream of a chain: an operator, a wrapper, a state flow (its value) or values. */
    public static Object collectUpstream(Object upstream, FlowCollector collector, Continuation continuation) {
        if (upstream instanceof FlowOperator) {
            return ((FlowOperator) upstream).collect(collector, continuation);
        }
        if (upstream instanceof Holder) {
            return ((Holder) upstream).collect(collector, continuation);
        }
        if (upstream instanceof kotlinx.coroutines.flow.StateFlow) {
            return collector.emit(((kotlinx.coroutines.flow.StateFlow) upstream).getValue(), continuation);
        }
        if (upstream instanceof Iterable) {
            for (Object value : (Iterable) upstream) {
                Object emitted = collector.emit(value, continuation);
                if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitted;
                }
            }
            return UnitValue.INSTANCE;
        }
        return collector.emit(upstream, continuation);
    }
}
