package unnamed;

/** A SuspendWorker that collected values can be sent to. */
public interface Worker extends SuspendWorker {
}
