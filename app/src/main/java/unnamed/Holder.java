package unnamed;

/** A value kept under a kind; for a flow kind the value is the upstream flow it wraps. */
public final class Holder {
    public final int kind;
    public Object value;

    public Holder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** Collects the wrapped flow into the collector. */
    public Object collect(FlowCollector collector, Continuation continuation) {
        return FlowOperator.collectUpstream(value, collector, continuation);
    }
}
