package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/**
 * Base of the app's databases. The builder (ComponentFactory) fills the fields once: the
 * connection manager and its pool, the executors, the coroutine scope and the change tracker. A
 * database class names its schema (createOpenHelper) and its change tracker.
 */
public abstract class BaseDatabase {
    public boolean initialized;
    public ConnectionManager connectionManager;
    public Object invalidationTracker;
    public final LinkedHashMap typeConverters = new LinkedHashMap();
    public Executor internalQueryExecutor;
    public TransactionExecutor internalTransactionExecutor;
    public TaskScope coroutineScope;
    public CoroutineContext transactionContext;

    /** The schema at the database's current version; may throw NotReadyException. */
    public abstract SqlDatabase createOpenHelper();

    /** The tracker told about changed tables. */
    public abstract Object createInvalidationTracker();

    /** Classes of the auto-migration specs the schema needs; none by default. */
    public Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    /** Migrations generated from the schema history, given the specs found; none by default. */
    public List getAutoMigrations(Map specs) {
        return Collections.emptyList();
    }

    /** For each entity or DAO class, the type converters it needs; none by default. */
    public LinkedHashMap getRequiredTypeConverters() {
        return new LinkedHashMap();
    }

    /** The connection queries run on, opened (and created or migrated) on first use. */
    public SQLiteDatabase openConnection() {
        ConnectionManager manager = this.connectionManager;
        if (manager == null || !(manager.connectionPool instanceof AsyncConnectionPool)) {
            throw new IllegalStateException("The database is not set up: build it through its factory");
        }
        return ((AsyncConnectionPool) manager.connectionPool).connection();
    }

    /** Runs body in one transaction, committed when body returns normally. */
    public <T> T runInTransaction(Callable<T> body) {
        SQLiteDatabase db = openConnection();
        db.beginTransaction();
        try {
            T value = body.call();
            db.setTransactionSuccessful();
            return value;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** Closes the connections; the next query opens them again. */
    public void close() {
        ConnectionManager manager = this.connectionManager;
        if (manager != null && manager.connectionPool instanceof AsyncConnectionPool) {
            ((AsyncConnectionPool) manager.connectionPool).close();
        }
    }
}
