package unnamed;

/** A lock shared by the start and stop handling of a repeating observer. */
public final class SharedLock extends java.util.concurrent.locks.ReentrantLock {
}
