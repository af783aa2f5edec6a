package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/** Everything a database builder settled on, handed to the database when it is set up. */
public final class DatabaseConfiguration {
    public final Context context;
    /** File name under the app's databases directory; null for an in-memory database. */
    public final String name;
    public final HashSeed openHelperFactory;
    public final MigrationBuilder migrationBuilder;
    public final List callbacks;
    public final boolean allowMainThreadQueries;
    public final JournalMode journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final Intent multiInstanceInvalidationIntent;
    /** When true, a version step without a migration fails instead of recreating the tables. */
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;
    /** Start versions from which a missing migration may recreate the tables. */
    public final Set migrationNotRequiredFrom;
    public final String copyFromAssetPath;
    public final File copyFromFile;
    public final Callable copyFromInputStream;
    public final List typeConverters;
    public final List autoMigrationSpecs;
    public final boolean allowDestructiveMigrationForAllTables;
    public final DatabaseDriver driver;
    public final CoroutineContext queryCoroutineContext;

    public DatabaseConfiguration(Context context, String name, HashSeed openHelperFactory, MigrationBuilder migrationBuilder, List callbacks,
            boolean allowMainThreadQueries, JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor,
            Intent multiInstanceInvalidationIntent, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
            Set migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable copyFromInputStream,
            List typeConverters, List autoMigrationSpecs, boolean allowDestructiveMigrationForAllTables, DatabaseDriver driver,
            CoroutineContext queryCoroutineContext) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.migrationBuilder = migrationBuilder;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.multiInstanceInvalidationIntent = multiInstanceInvalidationIntent;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
        this.copyFromInputStream = copyFromInputStream;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
        this.allowDestructiveMigrationForAllTables = allowDestructiveMigrationForAllTables;
        this.driver = driver;
        this.queryCoroutineContext = queryCoroutineContext;
    }

    /**
     * Whether going from version from to version to may drop and recreate the tables when no
     * migration covers the step.
     */
    public boolean isMigrationRequired(int from, int to) {
        if (from > to && this.allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        if (this.allowDestructiveMigrationForAllTables) {
            return false;
        }
        return this.requireMigration && (this.migrationNotRequiredFrom == null || !this.migrationNotRequiredFrom.contains(from));
    }
}
