package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** A flag read and written under its lock: set when tracked tables must be synced again. */
public final class LockedFlag {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean pending;

    /** Reads and clears the flag. */
    public boolean take() {
        lock.lock();
        try {
            boolean was = pending;
            pending = false;
            return was;
        } finally {
            lock.unlock();
        }
    }
}
