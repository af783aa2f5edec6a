package unnamed;

/** A background job a suspended refresh waits for. */
public interface PendingTask extends kotlinx.coroutines.Job {
}
