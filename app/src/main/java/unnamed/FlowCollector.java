package unnamed;

/** Receives the values of a flow, one emit at a time. */
public interface FlowCollector {
    /** Returns COROUTINE_SUSPENDED when the continuation is resumed later. */
    Object emit(Object value, Continuation continuation);
}
