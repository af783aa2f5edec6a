package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The connections of one database. They come either from an open helper (HelperHolder) or from a
 * driver (DriverWrapper, one connection opened on first use and kept). transactionRunner runs a
 * suspending block inside a transaction of the database.
 */
public final class AsyncConnectionPool {
    public final Object source;
    public final String name;
    public final FunctionRef transactionRunner;
    public final int maxReaders;
    private SQLiteDatabase driverConnection;

    public AsyncConnectionPool(Object source, String name, FunctionRef transactionRunner) {
        this(source, name, transactionRunner, 1);
    }

    public AsyncConnectionPool(Object source, String name, FunctionRef transactionRunner, int maxReaders) {
        if (!(source instanceof HelperHolder) && !(source instanceof DriverWrapper)) {
            throw new IllegalArgumentException("Connections come from an open helper or a driver, not " + source);
        }
        this.source = source;
        this.name = name;
        this.transactionRunner = transactionRunner;
        this.maxReaders = maxReaders;
    }

    /** The connection queries and transactions run on. */
    public synchronized SQLiteDatabase connection() {
        if (this.source instanceof HelperHolder) {
            return ((HelperHolder) this.source).open();
        }
        if (this.driverConnection == null || !this.driverConnection.isOpen()) {
            this.driverConnection = ((DriverWrapper) this.source).open(this.name);
        }
        return this.driverConnection;
    }

    public synchronized void close() {
        if (this.source instanceof HelperHolder) {
            OpenHelper helper = ((HelperHolder) this.source).helper;
            if (helper != null) {
                helper.close();
            }
        } else if (this.driverConnection != null) {
            this.driverConnection.close();
            this.driverConnection = null;
        }
    }
}
