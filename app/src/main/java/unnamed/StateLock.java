package unnamed;

/** The lock a station refresh holds while it runs (a coroutine Mutex). */
public interface StateLock extends kotlinx.coroutines.sync.Mutex {
}
