package unnamed;

/** Takes one value on behalf of a collector; may suspend. */
public interface SuspendWorker {
    Object doWork(Continuation continuation, Object value);
}
