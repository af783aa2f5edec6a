package unnamed;

/** The lock a fleet sync holds while it merges (a coroutine Mutex). */
public interface SyncSession extends kotlinx.coroutines.sync.Mutex {
}
