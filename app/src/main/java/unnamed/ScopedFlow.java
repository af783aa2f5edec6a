package unnamed;

/** A flow whose collection runs inside a scope of its own. */
public interface ScopedFlow {
    Object collect(CoroutineScope scope, FlowCollector collector, Continuation continuation);
}
