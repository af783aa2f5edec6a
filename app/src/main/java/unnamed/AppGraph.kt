package unnamed

/**
 * What the journey screens read from the app's object graph. [AppRepository] is the one
 * implementation; screens typed against AppGraph get the same object the application hands out.
 */
abstract class AppGraph {

    /** The offline router, opened on first use. */
    @JvmField
    val dataStore: kotlin.Lazy<DataStoreHandle> = lazy { createRouter() }

    protected abstract fun createRouter(): DataStoreHandle

    /** Reports whether the device is online. */
    abstract fun connectivityMonitor(): ConnectivityMonitor

    abstract val locationSource: LocationSource

    abstract fun stationRepository(): StationRepository

    abstract fun settings(): AppSettings

    abstract fun dispatchers(): AppDispatchers
}
