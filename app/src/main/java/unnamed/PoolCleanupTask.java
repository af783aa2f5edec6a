package unnamed;

/**
 * The connection pool's cleanup task: it drops the pool's leaked call references each time it
 * runs, returning the delay before the next run in nanoseconds (-1 when there is nothing to do).
 */
public final class PoolCleanupTask extends NamedTask {
    public final ConnectionPool pool;

    public PoolCleanupTask(ConnectionPool pool, String name) {
        super(name);
        this.pool = pool;
    }

    @Override
    public long execute() {
        Object pending = this.pool.pendingConnections;
        if (!(pending instanceof java.util.Queue)) {
            return -1L;
        }
        long now = System.nanoTime();
        boolean inUse = false;
        for (Object connection : (java.util.Queue) pending) {
            if (connection instanceof Response && this.pool.pruneLeakedConnections((Response) connection, now) > 0) {
                inUse = true;
            }
        }
        return inUse ? this.pool.keepAliveNanos : -1L;
    }
}
