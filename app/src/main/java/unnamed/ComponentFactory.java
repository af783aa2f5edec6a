/*
 * Acts as one Initializer whose create() builds a different app component depending on caseIndex,
 * taking the context, lazily held collaborators, datasets and preferences from the AppRepository
 * it holds. Cases 0 to 13 each construct one object: network clients, data sources, a connectivity
 * monitor, the station feed URL string, repositories, and user preferences backed by a store
 * shared through a double-checked lock. Any other index, negative ones included, builds the
 * station database. That path assembles a configuration, loads the generated implementation class
 * by reflection, and wires its connection manager, connection pool, migrations, type converters
 * and executors before returning it. Any throwable raised inside create() is passed to the caller
 * unchanged, whether checked or not.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.data.local.StationDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ComponentFactory implements Initializer {

    /**
     * Chooses the component create() builds; only 0 to 13 have their own case, and every other
     * value falls to the database build.
     */
    public final int caseIndex;
    /**
     * Supplies the application context, the lazy values, the datasets and the preferences; several
     * cases also pass it into RepositoryCallback or RepositoryLookup objects built around the same
     * owner.
     */
    public final AppRepository owner;

    public ComponentFactory(AppRepository caseRef, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = caseRef;
    }

    /**
     * Builds a new object on every call and caches nothing in this class; only case 13 reuses an
     * instance, which is kept in the shared PreferencesHolder singleton.
     */
    @Override
    public final Object create() {
        // The catch at the end rethrows without wrapping, so checked exceptions not handled
        // inside, such as NoSuchMethodException from the reflective constructor lookup, reach the
        // caller as themselves.
        try {
            // Assigned only during the closable-helper search near the end, so every failure
            // branch that returns it returns null.
            Object result = null;
            switch (this.caseIndex) {
                case 0: {
                    // Cases 0 and 4 and the request builder in case 10 all take the same
                    // filterLazy value and ScopeHolder.DEFAULT.
                    return new ApiClient(this.owner.app, this.owner.filterLazy.getValue(), ScopeHolder.DEFAULT);
                }
                case 1: {
                    return new CacheLocator(this.owner.app, ScopeHolder.DEFAULT);
                }
                case 2: {
                    // The remote source gets the owner's datasets, the IO scheduler, and a
                    // RepositoryCallback built on the same owner.
                    return new RemoteDataSource(this.owner.app, this.owner.getDatasets(), Schedulers.IO, new RepositoryCallback(this.owner, null, 0));
                }
                case 3: {
                    return new NormalizationRulesLoader(this.owner.app);
                }
                case 4: {
                    return new ApiService(this.owner.filterLazy.getValue(), ScopeHolder.DEFAULT);
                }
                case 5: {
                    // getSystemService returns null when the device lacks the service, so that
                    // case goes to failState instead of building a monitor around null.
                    Object svcOrNull = this.owner.app.getSystemService(ConnectivityManager.class);
                    if (svcOrNull != null) {
                        ConnectivityManager cm = (ConnectivityManager) svcOrNull;
                        return new ConnectivityMonitor(cm);
                    }
                    Preconditions.failState("no connectivity service on this device");
                    return null;
                }
                case 6: {
                    String value = this.owner.app.getString(R.string.station_feed_url);
                    // A bare getClass() call acts as a null check: a null value throws
                    // NullPointerException here rather than later, and the other bare getClass()
                    // calls in this method serve the same purpose.
                    value.getClass();
                    return value;
                }
                case 7: {
                    Object companion = LocationSource.Companion;
                    return new LocationSource(this.owner.app);
                }
                case 8: {
                    // The lazily held rules loader is cast to NormalizationRulesLoader, the type
                    // case 3 constructs.
                    return new AddressIndex(this.owner.getDatasets(), (NormalizationRulesLoader) this.owner.rulesLoaderLazy.getValue(), ScopeHolder.DEFAULT);
                }
                case 9: {
                    return new AppRepositoryFactory(this.owner);
                }
                case 10: {
                    Object companion = StationAvailabilityRepository.Companion;
                    // The request builder receives a new factory for case 6 as an Initializer
                    // instead of the URL string itself, and the cached database from cacheLazy is
                    // cast to StationDatabase, the type the default case builds.
                    return new StationAvailabilityRepository(new RequestBuilder(this.owner.filterLazy.getValue(), new VehicleTypeMapper(), new ComponentFactory(this.owner, 6), ScopeHolder.DEFAULT), (StationDatabase) this.owner.cacheLazy.getValue(), new StationLocalDataSource(this.owner.getUserPreferences()), new RepositoryLookup(this.owner, null, 3), new StationAvailabilityStore());
                }
                case 11: {
                    return new StateSyncer(this.owner.getUserPreferences(), new RepositoryLookup(this.owner, null, 2));
                }
                case 12: {
                    // Each RepositoryLookup is a separate object on the same owner: indices 0 and
                    // 1 go to FallbackSource, 2 to StateSyncer and 3 to
                    // StationAvailabilityRepository.
                    return new FallbackSource(new RepositoryLookup(this.owner, null, 0), new RepositoryLookup(this.owner, null, 1));
                }
                case 13: {
                    Context context = this.owner.app;
                    SingletonHolder singletonHolder = PreferencesHolder.INSTANCE;
                    DelegatedProperty property = PreferencesHolder.PROPERTIES[0];
                    singletonHolder.getClass();
                    property.getClass();
                    ViewBindingAdapter viewBindingAdapter = singletonHolder.instance;
                    // Double-checked locking: the unlocked read skips the lock once the instance
                    // exists, and the second check inside the lock stops two threads that both saw
                    // null from each building a store.
                    if (viewBindingAdapter == null) {
                        synchronized (singletonHolder.lock) {
                            // Lazily creates the shared store on first access
                            if (singletonHolder.instance == null) {
                                // Only the application context reaches the factory and the file
                                // task, so the singleton keeps no shorter-lived context.
                                Context applicationContext = context.getApplicationContext();
                                Invokable factory = singletonHolder.factory;
                                applicationContext.getClass();
                                // The holder's factory turns the context into the list that
                                // UiTaskCoroutine later wraps as the store's single initializer.
                                List migrationList = (List) factory.invoke(applicationContext);
                                TaskScope scope = singletonHolder.scope;
                                ContextTask fileTask = new ContextTask(applicationContext, singletonHolder);
                                migrationList.getClass();
                                Object storageCompanion = FileStorage.Companion;
                                ContextTask wrappedTask = new ContextTask(15, fileTask);
                                FileStorage storage = new FileStorage(wrappedTask);
                                PreferenceSerializer serializer = new PreferenceSerializer(9);
                                List initializers = ListUtils.listOf(new UiTaskCoroutine(migrationList, null, 11));
                                // DataStoreImpl combines file storage, the initializer list, the
                                // serializer and the holder's scope; it is then wrapped twice in
                                // ViewBindingAdapter.
                                DataStoreImpl store = new DataStoreImpl(storage, initializers, serializer, scope);
                                ViewBindingAdapter inner = new ViewBindingAdapter(23, store);
                                // instance is assigned only after construction finishes, so an
                                // exception while building leaves it null and the next call tries
                                // again.
                                singletonHolder.instance = new ViewBindingAdapter(23, inner);
                            }
                            // Read back inside the lock so a thread that lost the race returns the
                            // instance the winning thread stored.
                            viewBindingAdapter = singletonHolder.instance;
                            viewBindingAdapter.getClass();
                        }
                    }
                    // Every call wraps the same shared adapter in a new UserPreferences.
                    return new UserPreferences(viewBindingAdapter);
                }
                default: {
                    // Versions 1 and 2 are the two ends of MIGRATION_1_2; they are checked against
                    // the destructive-migration start versions and looked up again when auto
                    // migrations are merged.
                    Integer endVersion = 2;
                    Integer startVersion = 1;
                    Context appContext = this.owner.app;
                    // Builds the Room database backing stations.db
                    if (!StringUtils.isBlank("stations.db")) {
                        // Apart from the version set and the migration builder, these collections
                        // stay empty for the whole build.
                        ArrayList pendingMigrations = new ArrayList<>();
                        ArrayList provided = new ArrayList<>();
                        MigrationBuilder builder = new MigrationBuilder(1);
                        Set destructiveFrom = new LinkedHashSet<>();
                        LinkedHashSet startVersionsSet = new LinkedHashSet<>();
                        ArrayList autoMigrations = new ArrayList<>();
                        ViewModelOwner jdbcKlass = ObjectFormatterHolder.forClass(StationDatabase.class);
                        Migration[] migrations = {StationDatabase.MIGRATION_1_2};
                        migrations[0].getClass();
                        startVersionsSet.add(startVersion);
                        startVersionsSet.add(endVersion);
                        // Each migration is registered in the builder, which keys migrations by
                        // start version and then by end version, as the later lookup in
                        // builtMigrations.migrations reads them.
                        Migration[] migrationsCopy = Arrays.copyOf(migrations, 1);
                        for (Migration migration : migrationsCopy) {
                            builder.add(migration);
                        }
                        BackgroundExecutor ioExecutor = SequentialExecutor.INSTANCE;
                        // Rejects a migration whose start or end version is also a destructive
                        // start version; with destructiveFrom empty, versions 1 and 2 both pass.
                        if (!startVersionsSet.isEmpty()) {
                            Iterator iterator = startVersionsSet.iterator();
                            while (iterator.hasNext()) {
                                int versionId = ((Number) iterator.next()).intValue();
                                if (destructiveFrom.contains(versionId)) {
                                    Preconditions.failArgument("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: " + versionId);
                                    return result;
                                }
                            }
                        }
                        // This is the only HashSeed given to the configuration, which exposes it
                        // as openHelperFactory; that makes the no-driver branch below usable.
                        HashSeed hashSeed = new HashSeed(27);
                        // Low-RAM devices, and contexts that return no ActivityManager, get
                        // TRUNCATE journaling and all others get write-ahead logging; the chosen
                        // mode later also decides the reader count and whether WAL is switched on.
                        Object activityService = appContext.getSystemService("activity");
                        ActivityManager activityManager;
                        if (activityService instanceof ActivityManager) {
                            activityManager = (ActivityManager) activityService;
                        } else {
                            activityManager = null;
                        }
                        JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice() ? JournalMode.WRITE_AHEAD_LOGGING
                                : JournalMode.TRUNCATE;
                        // ioExecutor is passed for two executor arguments, and later code reads
                        // the configuration's queryExecutor and transactionExecutor.
                        DatabaseConfiguration databaseConfiguration = new DatabaseConfiguration(appContext, "stations.db", hashSeed, builder, pendingMigrations, false, journalMode, ioExecutor, ioExecutor, null, true, false, destructiveFrom,
                                null, null, null, provided, autoMigrations, false, null, null);
                        Class databaseClass = jdbcKlass.getJavaClass();
                        databaseClass.getClass();
                        Package classPackage = databaseClass.getPackage();
                        String packageName;
                        // A class with no package, or a package without a name, gets an empty
                        // package name, and the lookup below then uses the bare implementation
                        // name.
                        if (classPackage == null || (packageName = classPackage.getName()) == null) {
                            packageName = "";
                        }
                        String canonicalName = databaseClass.getCanonicalName();
                        canonicalName.getClass();
                        // The generated class sits in the same package and is named after the
                        // class path below the package, with dots turned into underscores. For
                        // example, io.github.dorlaria.rouelibre.data.local.StationDatabase resolves to
                        // io.github.dorlaria.rouelibre.data.local.StationDatabase_Impl, and a nested
                        // class Outer.Db would resolve to Outer_Db_Impl.
                        String expected = (packageName.length() != 0 ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                                .replace('.', '_');
                        expected.getClass();
                        String implName = expected.concat("_Impl");
                        Object newInstance;
                        try {
                            // Loads and initializes the class with the database class's own
                            // loader; the three caught reflection failures become
                            // RuntimeExceptions with a message, and any other exception passes
                            // through the outer rethrow.
                            Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                    databaseClass.getClassLoader());
                            implClass.getClass();
                            // Needs a no-argument constructor; if there is none,
                            // NoSuchMethodException escapes unwrapped.
                            newInstance = implClass.getDeclaredConstructor().newInstance();
                        } catch (ClassNotFoundException e) {
                            String message = "Cannot find implementation for " + databaseClass.getCanonicalName() + ". " + implName
                                    + " does not exist. Is Room annotation processor correctly configured?";
                            throw new RuntimeException(message, e);
                        } catch (IllegalAccessException e) {
                            String message = "Cannot access the constructor " + databaseClass.getCanonicalName();
                            throw new RuntimeException(message, e);
                        } catch (InstantiationException e) {
                            String message = "Failed to create an instance of " + databaseClass.getCanonicalName();
                            throw new RuntimeException(message, e);
                        }
                        BaseDatabase database = (BaseDatabase) newInstance;
                        database.getClass();
                        database.initialized = true;
                        SqlDatabase openDelegate;
                        // createOpenHelper may throw NotReadyException; openDelegate then stays
                        // null and the build moves to the branch after the if block, which ends by
                        // throwing NotReadyException itself.
                        try {
                            openDelegate = database.createOpenHelper();
                            openDelegate.getClass();
                        } catch (NotReadyException notReady) {
                            openDelegate = null;
                        }
                        if (openDelegate != null) {
                            // A function reference to
                            // ContextElementHelper.compatTransactionCoroutineExecute, bound to
                            // this database; every connection pool built below receives it.
                            FunctionRef coroutineExec = new FunctionRef(2, database, ContextElementHelper.class, "compatTransactionCoroutineExecute",
                                    "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    1, 9);
                            String memoryName = ":memory:";
                            JournalMode configJournalMode = databaseConfiguration.journalMode;
                            HashSeed openHelperFactory = databaseConfiguration.openHelperFactory;
                            DatabaseDriver driver = databaseConfiguration.driver;
                            String dbName = databaseConfiguration.name;
                            ConnectionManager connectionManager = new ConnectionManager();
                            connectionManager.configuration = databaseConfiguration;
                            connectionManager.database = openDelegate;
                            List eventNames = databaseConfiguration.callbacks;
                            // Null callbacks become an empty list, so later code can iterate over
                            // them without a null check.
                            connectionManager.callbacks = eventNames == null ? Collections.emptyList() : eventNames;
                            OpenHelper writeConnection;
                            // Without a driver, an open helper factory is required; the pool then
                            // wraps a FrameworkOpenHelper built from the delegate's version, and
                            // that helper is kept as writeConnection so WAL can be set on it.
                            if (driver == null) {
                                if (openHelperFactory == null) {
                                    Preconditions.failCheck("SQLiteManager was constructed with both null driver and open helper factory!");
                                    throw null;
                                }
                                Context configContext = databaseConfiguration.context;
                                int version = openDelegate.version;
                                HelperCallback helperCallback = new HelperCallback(connectionManager, version);
                                writeConnection = new FrameworkOpenHelper(configContext, dbName, helperCallback);
                                connectionManager.openHelper = writeConnection;
                                HelperHolder helperHolder = new HelperHolder();
                                helperHolder.helper = writeConnection;
                                // A null database name means an in-memory database, so the pool is
                                // labelled ":memory:".
                                String poolName = dbName != null ? dbName : memoryName;
                                connectionManager.connectionPool = new AsyncConnectionPool(helperHolder, poolName, coroutineExec);
                            } else {
                                connectionManager.openHelper = null;
                                Object openHelperDelegate;
                                // With a driver, no open helper is kept: async drivers and
                                // in-memory databases get a pool without a reader count, and only
                                // a named database on a blocking driver gets one sized by journal
                                // mode.
                                if (driver.usesAsyncDriver()) {
                                    DriverWrapper wrapper = new DriverWrapper(connectionManager, driver);
                                    String poolName = dbName != null ? dbName : memoryName;
                                    openHelperDelegate = new AsyncConnectionPool(wrapper, poolName, coroutineExec);
                                } else if (dbName == null) {
                                    DriverWrapper wrapper = new DriverWrapper(connectionManager, driver);
                                    openHelperDelegate = new AsyncConnectionPool(wrapper, memoryName, coroutineExec);
                                } else {
                                    DriverWrapper wrapper = new DriverWrapper(connectionManager, driver);
                                    // The reader count comes from the journal mode's ordinal:
                                    // ordinal 1 gives one reader, ordinal 2 gives four, and any
                                    // other ordinal throws IllegalStateException.
                                    int ordinal = configJournalMode.ordinal();
                                    int maxReaders;
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            String readersMessage = ("Can't get max number of reader for journal mode '" + configJournalMode
                                                    + "'").toString();
                                            throw new IllegalStateException(readersMessage);
                                        }
                                        maxReaders = 4;
                                    } else {
                                        maxReaders = 1;
                                    }
                                    // Checks the same two ordinals for writers and throws for any
                                    // other mode; nothing from this check is passed to the pool.
                                    int writerOrdinal = configJournalMode.ordinal();
                                    if (writerOrdinal != 1 && writerOrdinal != 2) {
                                        String writersMessage = ("Can't get max number of writers for journal mode '" + configJournalMode + "'")
                                                .toString();
                                        throw new IllegalStateException(writersMessage);
                                    }
                                    openHelperDelegate = new AsyncConnectionPool(wrapper, dbName, coroutineExec, maxReaders);
                                }
                                connectionManager.connectionPool = openHelperDelegate;
                                writeConnection = null;
                            }
                            // Only the no-driver branch leaves a helper to configure; on the
                            // driver branches writeConnection is null and this step does nothing.
                            boolean walEnabled = configJournalMode == JournalMode.WRITE_AHEAD_LOGGING;
                            if (writeConnection != null) {
                                writeConnection.setWriteAheadLoggingEnabled(walEnabled);
                            }
                            // The manager is installed before the invalidation tracker is created,
                            // and the later connectionManager checks read this field.
                            database.connectionManager = connectionManager;
                            database.invalidationTracker = database.createInvalidationTracker();
                            MigrationBuilder builtMigrations = databaseConfiguration.migrationBuilder;
                            LinkedHashMap specMap = new LinkedHashMap<>();
                            // For each required auto-migration spec class, the configured spec
                            // list is searched from its last index down, so the last matching
                            // instance wins and is marked in usedSpecs; a class with no match goes
                            // to failJoined.
                            Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
                            List specs = databaseConfiguration.autoMigrationSpecs;
                            int specCount = specs.size();
                            boolean[] usedSpecs = new boolean[specCount];
                            for (ViewModelOwner specClass : (Set<ViewModelOwner>) requiredSpecs) {
                                int index = specs.size() - 1;
                                // break found keeps index at the match; falling out of the loop,
                                // or starting with an empty list (index -1), sets index to -1.
                                found: {
                                    if (index >= 0) {
                                        while (true) {
                                            int next = index - 1;
                                            if (specClass.isInstance(specs.get(index))) {
                                                usedSpecs[index] = true;
                                                break found;
                                            }
                                            if (next < 0) {
                                                break;
                                            }
                                            index = next;
                                        }
                                    }
                                    index = -1;
                                }
                                if (index >= 0) {
                                    specMap.put(specClass, specs.get(index));
                                    continue;
                                }
                                Preconditions.failJoined(specClass.getQualifiedName(), ") is missing in the database configuration.",
                                        "A required auto migration spec (");
                                return result;
                            }
                            // Then every configured spec must have been claimed: scanning from the
                            // last index down, the first spec no required class matched triggers
                            // failCheck.
                            int specIndex = specs.size() - 1;
                            if (specIndex >= 0) {
                                while (true) {
                                    int next = specIndex - 1;
                                    if (specIndex >= specCount || !usedSpecs[specIndex]) {
                                        Preconditions.failCheck("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                        return result;
                                    }
                                    if (next < 0) {
                                        break;
                                    }
                                    specIndex = next;
                                }
                            }
                            for (Migration autoMigration : (List<Migration>) database.getAutoMigrations(specMap)) {
                                autoMigration.getClass();
                                LinkedHashMap migrationsByStart = builtMigrations.migrations;
                                boolean containsKey;
                                if (migrationsByStart.containsKey(startVersion)) {
                                    Map targets = (Map) migrationsByStart.get(startVersion);
                                    if (targets == null) {
                                        targets = EmptyMap.INSTANCE;
                                    }
                                    containsKey = targets.containsKey(endVersion);
                                } else {
                                    containsKey = false;
                                }
                                if (!containsKey) {
                                    builtMigrations.add(autoMigration);
                                }
                            }
                            // Type converters use the same scheme as specs: for each converter
                            // class each owning class requires, the last matching configured
                            // instance is stored in database.typeConverters and marked used, and a
                            // missing one goes to failJoined.
                            LinkedHashMap requiredTypeConverters = database.getRequiredTypeConverters();
                            List typeConverters = databaseConfiguration.typeConverters;
                            boolean[] usedConverters = new boolean[typeConverters.size()];
                            for (Map.Entry entry : (Set<Map.Entry>) requiredTypeConverters.entrySet()) {
                                ViewModelOwner owningClass = (ViewModelOwner) entry.getKey();
                                for (ViewModelOwner converterClass : (List<ViewModelOwner>) entry.getValue()) {
                                    int index = typeConverters.size() - 1;
                                    found: {
                                        if (index >= 0) {
                                            while (true) {
                                                int next = index - 1;
                                                if (converterClass.isInstance(typeConverters.get(index))) {
                                                    usedConverters[index] = true;
                                                    break found;
                                                }
                                                if (next < 0) {
                                                    break;
                                                }
                                                index = next;
                                            }
                                        }
                                        index = -1;
                                    }
                                    if (index >= 0) {
                                        Object converter = typeConverters.get(index);
                                        converterClass.getClass();
                                        converter.getClass();
                                        database.typeConverters.put(converterClass, converter);
                                        continue;
                                    }
                                    Logs.failJoined("A required type converter (", converterClass.getQualifiedName(), ") for ", owningClass.getQualifiedName(),
                                            " is missing in the database configuration.");
                                    return result;
                                }
                            }
                            // Any configured converter that no required class claimed is reported
                            // through failWithValue.
                            int converterIndex = typeConverters.size() - 1;
                            if (converterIndex >= 0) {
                                while (true) {
                                    int next = converterIndex - 1;
                                    if (!usedConverters[converterIndex]) {
                                        Logs.failWithValue(typeConverters.get(converterIndex),
                                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.",
                                                "Unexpected type converter ");
                                        return result;
                                    }
                                    if (next < 0) {
                                        break;
                                    }
                                    converterIndex = next;
                                }
                            }
                            // The query executor is used as given, while the transaction executor
                            // is wrapped in a TransactionExecutor.
                            database.internalQueryExecutor = databaseConfiguration.queryExecutor;
                            Executor transactionExecutor = databaseConfiguration.transactionExecutor;
                            database.internalTransactionExecutor = new TransactionExecutor(transactionExecutor);
                            Executor queryExecutor = database.internalQueryExecutor;
                            // The field was assigned from the configuration just above, so null
                            // here means the configuration held no query executor.
                            if (queryExecutor == null) {
                                Checks.uninitializedProperty("internalQueryExecutor");
                                throw null;
                            }
                            // The coroutine scope runs on a dispatcher over the query executor
                            // with a new job, and the transaction context adds a second dispatcher
                            // over the wrapped transaction executor to that scope's context.
                            TaskContext scopeContext = (database.coroutineScope = Scopes.create(ContextElementHelper.combine(new ExecutorDispatcher(queryExecutor), JobFactory.create()))).context;
                            TransactionExecutor internalTransactionExecutor = database.internalTransactionExecutor;
                            if (internalTransactionExecutor == null) {
                                Checks.uninitializedProperty("internalTransactionExecutor");
                                throw null;
                            }
                            database.transactionContext = scopeContext.plus(new ExecutorDispatcher(internalTransactionExecutor));
                            ConnectionManager installedManager = database.connectionManager;
                            if (installedManager == null) {
                                Checks.uninitializedProperty("connectionManager");
                                throw null;
                            }
                            // Unwraps delegating helpers to find the pooled one
                            OpenHelper helper = installedManager.openHelper;
                            // Follows getDelegate() through DelegatingHelper layers; reaching a
                            // PooledHelper keeps it, and a null helper or any other type leaves
                            // null, which is what the driver branches produce.
                            unwrap: {
                                if (helper != null) {
                                    while (true) {
                                        if (helper instanceof PooledHelper) {
                                            break unwrap;
                                        }
                                        if (!(helper instanceof DelegatingHelper)) {
                                            break;
                                        }
                                        helper = ((DelegatingHelper) helper).getDelegate();
                                    }
                                }
                                helper = null;
                            }
                            PooledHelper pooledHelper = (PooledHelper) helper;
                            ConnectionManager currentManager = database.connectionManager;
                            if (currentManager == null) {
                                Checks.uninitializedProperty("connectionManager");
                                throw null;
                            }
                            // Same delegate walk, looking for a ClosableHelper and storing any
                            // match in result.
                            OpenHelper closableCandidate = currentManager.openHelper;
                            if (closableCandidate != null) {
                                while (true) {
                                    if (closableCandidate instanceof ClosableHelper) {
                                        result = closableCandidate;
                                        break;
                                    }
                                    if (!(closableCandidate instanceof DelegatingHelper)) {
                                        break;
                                    }
                                    closableCandidate = ((DelegatingHelper) closableCandidate).getDelegate();
                                }
                            }
                            ClosableHelper closableHelper = (ClosableHelper) result;
                            // On success the generated instance, now fully wired, is returned as a
                            // StationDatabase.
                            return (StationDatabase) database;
                        }
                        // Reached only when createOpenHelper threw NotReadyException: a connection
                        // manager is built around a DefaultResult, each configured callback is
                        // processed with it, and NotReadyException is then thrown and passed on by
                        // the outer catch.
                        new ResultWrapper(database);
                        new FunctionRef(2, database, ContextElementHelper.class, "compatTransactionCoroutineExecute",
                                "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                1, 8);
                        List eventNamesList = Collections.emptyList();
                        ConnectionManager fallbackManager = new ConnectionManager();
                        fallbackManager.configuration = databaseConfiguration;
                        fallbackManager.database = new DefaultResult(-1, "", "");
                        List eventNames = databaseConfiguration.callbacks;
                        fallbackManager.callbacks = eventNames == null ? eventNamesList : eventNames;
                        ZStateCompanion zStateCompanion = new ZStateCompanion(12, fallbackManager);
                        CollectionUtils.forEachItem(eventNames != null ? eventNames : eventNamesList, new ProcessingTask(zStateCompanion));
                        throw new NotReadyException();
                    }
                    Preconditions.failCheck("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    return result;
                }
            }
        } catch (Throwable t) {
            // The generic T lets a checked throwable leave create() without a throws clause and
            // without wrapping.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown; the declared
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
