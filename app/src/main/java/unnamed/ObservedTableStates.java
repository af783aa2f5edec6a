package unnamed;

/** How many observers each table has, and whether its change triggers are installed. */
public final class ObservedTableStates {
    public final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
    public final java.util.concurrent.locks.ReentrantLock syncLock = new java.util.concurrent.locks.ReentrantLock();
    public final long[] tableCounts;
    public final boolean[] tableStates;
    public boolean needsSync;
    public boolean isSyncing;

    public ObservedTableStates(int tableCount) {
        this.tableCounts = new long[tableCount];
        this.tableStates = new boolean[tableCount];
    }

    /** Counts an observer of the tables in; true when a table got its first observer. */
    public boolean onAdded(int[] tables) {
        lock.lock();
        try {
            boolean changed = false;
            for (int table : tables) {
                if (tableCounts[table]++ == 0) {
                    changed = true;
                    needsSync = true;
                }
            }
            return changed;
        } finally {
            lock.unlock();
        }
    }

    /** Counts an observer of the tables out; true when a table lost its last observer. */
    public boolean onRemoved(int[] tables) {
        lock.lock();
        try {
            boolean changed = false;
            for (int table : tables) {
                if (--tableCounts[table] == 0) {
                    changed = true;
                    needsSync = true;
                }
            }
            return changed;
        } finally {
            lock.unlock();
        }
    }
}
