package unnamed;

/** Receives the values of a flow, one emit call per value; emit may suspend. */
public interface ValueCollector {
    Object emit(Object value, Completion completion);
}
