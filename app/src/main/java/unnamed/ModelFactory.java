/*
 * Builds view models on request from dependencies captured at construction. Each constructor fixes
 * kind and spreads its arguments over the same shared fields, and create reads them back by kind:
 * kind 0 builds a FleetPreferenceStore and any other kind builds a SearchState. Because the fields
 * are shared, one field holds different values per kind; for example, config holds
 * coroutineDispatcher for kind 0 and cacheStore for kind 1. A constructor and its create branch
 * must therefore change together.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * {@link ViewModelFactory} that builds one of two view models, chosen by [kind], from the
 * dependencies passed to the matching constructor.
 */
public final class ModelFactory implements ViewModelFactory {
    /**
     * Set to 0 or 1 by the two constructors; create treats every value other than 0 as kind 1.
     */
    public final int kind;
    public final Object primary;
    public final Dependency firstArg;
    public final Serializable payload;
    /**
     * Holds clock for kind 0 and the second CacheKeyProvider for kind 1.
     */
    public final Dependency source;
    public final Object config;
    public final Object label;
    /**
     * Holds ioDispatcher for kind 0 and clock for kind 1, and create reads it directly rather than
     * through a local.
     */
    public final CoroutineDispatcher context;

    /**
     * Kind 0. Only ioDispatcher and coroutineDispatcher are checked for null up front, since
     * getClass throws NullPointerException. The other arguments may be null here.
     */
    public ModelFactory(StationSource stationSource, CoroutineDispatcher ioDispatcher, FleetSource fleetSource, FleetSource fleetRepository, Clock clock, CoroutineDispatcher coroutineDispatcher, String str) {
        this.kind = 0;
        ioDispatcher.getClass();
        coroutineDispatcher.getClass();
        this.primary = stationSource;
        this.context = ioDispatcher;
        this.firstArg = fleetSource;
        this.payload = fleetRepository;
        this.source = clock;
        this.config = coroutineDispatcher;
        this.label = str;
    }

    /**
     * Kind 1. cacheLocator, cacheStore, str and clock are null-checked via getClass. The
     * two CacheKeyProvider arguments and file are not.
     */
    public ModelFactory(CacheLocator cacheLocator, CacheStore cacheStore, CacheKeyProvider ioDispatcher, File file, CacheKeyProvider coroutineDispatcher, ErrorHandler str, CoroutineDispatcher clock) {
        this.kind = 1;
        cacheLocator.getClass();
        cacheStore.getClass();
        str.getClass();
        clock.getClass();
        this.primary = cacheLocator;
        this.config = cacheStore;
        this.firstArg = ioDispatcher;
        this.payload = file;
        this.source = coroutineDispatcher;
        this.label = str;
        this.context = clock;
    }

    @Override // unnamed.ViewModelFactory
    public final ViewModelBase create(Class cls) {
        int kind = this.kind;
        Object obj = this.label;
        Dependency dependency = this.source;
        Serializable objectOrNullMarker = this.payload;
        Dependency firstDependency = this.firstArg;
        Object iterationEventStore = this.config;
        Object fleetSource = this.primary;
        ViewModelBase model = null;
        switch (kind) {

            case 0: {
                // isAssignableFrom passes when cls is FleetPreferenceStore itself or one of its
                // superclasses or interfaces. Any other class leaves model null, so create returns
                // null if Preconditions.fail returns.
                if (cls.isAssignableFrom(FleetPreferenceStore.class)) {
                    StationSource stationSource = (StationSource) fleetSource;
                    FleetSource fleetSourceCasted = (FleetSource) firstDependency;
                    FleetSource cast = (FleetSource) objectOrNullMarker;
                    Clock clock = (Clock) dependency;
                    CoroutineDispatcher journey = (CoroutineDispatcher) iterationEventStore;
                    String comprobanteCfdi40xml = (String) obj;
                    CoroutineDispatcher journeyEventStore = this.context;
                    // Each captured value goes back in the position where the kind 0 constructor
                    // received it, for example ioDispatcher second and coroutineDispatcher sixth.
                    model = (ViewModelBase) (Object) new FleetPreferenceStore((AppScope) (Object) stationSource, (FleetDataSource) (Object) journeyEventStore, (FleetRepository) (Object) fleetSourceCasted, (FleetRepository) (Object) cast, (LocationSource) (Object) clock, (kotlinx.coroutines.flow.Flow) (Object) journey, comprobanteCfdi40xml);
                } else {
                    Preconditions.fail("unexpected model: ".concat(cls.getName()));
                }
                return model;
            }
            default: {
                // Same check against SearchState, again passing the values in constructor order.
                if (cls.isAssignableFrom(SearchState.class)) {
                    CacheLocator cacheLocator = (CacheLocator) fleetSource;
                    CacheStore cacheKeyProvider = (CacheStore) iterationEventStore;
                    CacheKeyProvider keyProvider = (CacheKeyProvider) firstDependency;
                    File file = (File) objectOrNullMarker;
                    CacheKeyProvider manifestKeyProvider = (CacheKeyProvider) dependency;
                    ErrorHandler errorHandler = (ErrorHandler) obj;
                    CoroutineDispatcher clock = this.context;
                    model = new SearchState(cacheLocator, cacheKeyProvider, keyProvider, file, manifestKeyProvider, errorHandler, clock);
                } else {
                    Preconditions.fail("unexpected model: ".concat(cls.getName()));
                }
                return model;
            }
        }
    }
}
