/*
 * Creates the app's shared components on demand and answers questions about the active city from
 * them. Each component sits behind a Kotlin lazy built by ComponentFactory with a slot number, so
 * it is made on first read and reused by every caller. The active city id comes from
 * userPreferences, and currentCity, hasTiles and switchCity point datasets at it before answering.
 * One (cityId, info) pair caches the last city lookup, and switchCity drops it along with station
 * availability and the synced fleet state.
 */
package unnamed

import android.content.Context
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.data.local.StationDatabase
import java.io.File
import java.time.Duration
import java.util.LinkedHashSet

class AppRepository(@JvmField val app: RoueLibreApplication) : AppGraph() {

    /**
     * City ids already suggested by shouldSuggestCity in this instance; a failed add blocks a
     * repeat suggestion.
     */
    private val pendingKeys = LinkedHashSet<String>()
    /**
     * Volatile so a write from one coroutine thread is seen on others; reused only while its id
     * matches the active one.
     */
    @Volatile
    private var cachedResult: Pair<String, CurrentCityInfo>? = null

    private val addressIndexLazy = lazy { ComponentFactory(this, 8).create() }
    private val historyLazy = lazy { ComponentFactory(this, 12).create() }
    private val cityConfigsLazy = lazy { ComponentFactory(this, 0).create() }
    private val locationSourceLazy = lazy { ComponentFactory(this, 7).create() }
    private val syncerLazy = lazy { ComponentFactory(this, 11).create() }
    private val datasetsLazy = lazy { ComponentFactory(this, 1).create() }
    private val stationAvailabilityLazy = lazy { ComponentFactory(this, 10).create() }

    val remoteLazy = lazy { ComponentFactory(this, 2).create() }
    /** The address-normalisation rules loader (slot 3). */
    @JvmField val rulesLoaderLazy = lazy { ComponentFactory(this, 3).create() }
    val sessionLazy = lazy { ComponentFactory(this, 4).create() }
    val userLazy = lazy { ComponentFactory(this, 5).create() }
    val queueLazy = lazy { ComponentFactory(this, 9).create() }
    private val userPreferencesLazy = lazy { ComponentFactory(this, 13).create() }
    @JvmField val cacheLazy = lazy { ComponentFactory(this, 14).create() }
    val sharedLazy = lazy { SharedFactory(3).create() }

    /**
     * Each getter casts the lazy's value, so a slot that builds another type throws
     * ClassCastException on first read.
     */
    val addressIndex: AddressIndex get() = addressIndexLazy.value as AddressIndex
    val currentHistory: FallbackSource get() = historyLazy.value as FallbackSource
    val cityConfigs: ApiClient get() = cityConfigsLazy.value as ApiClient

    override val locationSource: LocationSource get() = locationSourceLazy.value as LocationSource
    val remoteSync: StateSyncer get() = syncerLazy.value as StateSyncer
    val datasets: CacheLocator get() = datasetsLazy.value as CacheLocator
    val stationAvailability: StationAvailabilityRepository get() = stationAvailabilityLazy.value as StationAvailabilityRepository
    val userPreferences: UserPreferences get() = userPreferencesLazy.value as UserPreferences

    suspend fun currentCityId(): Any? {
        val info = currentCity() ?: return null
        return info.id
    }

    suspend fun currentCity(): CurrentCityInfo? {
        val cityId = userPreferences.getActiveCityId()
        // The datasets are pointed at the city before the null check, so a missing city also
        // resets them.
        datasets.setStationId(cityId)
        if (cityId == null) return null

        val cached = cachedResult
        if (cached != null) {
            val (cachedId, cachedInfo) = cached
            if (cachedId == cityId) return cachedInfo
        }

        // A failed lookup returns null and leaves the previous cache entry in place.
        val info = cityConfigs.findCity(cityId) ?: return null
        cachedResult = Pair(cityId, info)
        return info
    }

    suspend fun hasTiles(): Boolean {
        // With no active city, datasets keep their previous target.
        val cityId = userPreferences.getActiveCityId() ?: return false
        datasets.setStationId(cityId)

        // Any non-null hasData answer for tiles counts as present.
        return datasets.hasData(DataKind.Tiles) != null
    }

    suspend fun insideCityArea(current: GeoPoint?): GeoPoint? {
        if (current == null) return null
        // Null for no point or no active city; an absent or inactive area accepts any point,
        // otherwise the point must lie inside it.
        val info = currentCity() ?: return null
        val user = info.area ?: return current
        if (!user.isActive()) return current
        return if (user.contains(current)) current else null
    }

    suspend fun currentPositionInCity(): GeoPoint? {
        if (locationSource.hasPermission() && locationSource.isEnabled()) {
            val result = locationSource.currentFix(LocationSource.DEFAULT_REQUEST)
            // A missing fix passes null on, which insideCityArea returns as null.
            return insideCityArea(result?.coordinates)
        }
        return null
    }

    /** True once per newly proposed city id. */
    suspend fun shouldSuggestCity(key: String?): Boolean {
        // Example: pending "a" with key "b" clears "a", adds "b" and returns true; a second call
        // with "b" finds nothing pending, add fails, false. A null key or one equal to the pending
        // id returns false.
        val prefs = userPreferences.getPendingCityId()
        if (prefs != null && prefs != key) {
            userPreferences.setPendingCityId(null)
            pendingKeys.remove(prefs)
        }
        if (key != null && prefs != key) {
            return pendingKeys.add(key)
        }
        return false
    }

    suspend fun switchCity(cityId: String) {
        // Re-selecting the active city keeps every cache.
        if (userPreferences.getActiveCityId() == cityId) return
        userPreferences.setActiveCityId(cityId)

        // Done after the new id is stored, so the next currentCity looks the new city up rather
        // than returning the old entry.
        cachedResult = null
        datasets.setStationId(cityId)
        stationAvailability.clearCached()
        remoteSync.pushLocalState()
    }

    // ---- Members the screens and factories read from the graph. Each one hands out a slot above
    // (or an object built over them), so every caller shares the same instances.

    /** The application, for callers that only need a Context. */
    @JvmField val context: Context = app

    /** The shared HTTP client. */
    @JvmField val filterLazy = lazy { HttpClient(ClientBuilder()) }

    /** Fetches dataset files for the downloads screen. */
    @JvmField val downloadClient = lazy { DownloadClient(filterLazy.value) }

    /** Installs downloaded dataset files into the active city's datasets. */
    @JvmField val archiveStore = lazy { ArchiveStore(datasets) }

    private val settingsHolder = lazy { AppSettings(app, userPreferences) }
    private val stationsHolder = lazy { StationRepository(stationAvailability, cacheLazy.value as StationDatabase, remoteSync) }
    private val placesHolder = lazy { PlacesRepository(addressIndex, locationSource) }
    /**
     * Built eagerly, unlike the holders above, so dispatchers() always returns this one object.
     */
    private val dispatchersHolder = AppDispatchers()

    override fun settings(): AppSettings = settingsHolder.value

    override fun connectivityMonitor(): ConnectivityMonitor = userLazy.value as ConnectivityMonitor

    override fun stationRepository(): StationRepository = stationsHolder.value

    fun placesRepository(): PlacesRepository = placesHolder.value

    override fun dispatchers(): AppDispatchers = dispatchersHolder

    /**
     * Unlike the other accessors, each call builds a new DataStoreHandle over the shared datasets.
     */
    override fun createRouter(): DataStoreHandle = DataStoreHandle(datasets)

    /** The city catalogue and installed city data (slot 2). */
    fun cities(): RemoteDataSource = remoteLazy.value as RemoteDataSource

    /** Makes the city the active one, whether its data is installed or not. */
    suspend fun selectCity(cityId: String, installed: Boolean) {
        switchCity(cityId)
    }

    companion object {
        val shortTimeout: Duration = Duration.ofSeconds(10)
        val longTimeout: Duration = Duration.ofSeconds(20)
    }
}
