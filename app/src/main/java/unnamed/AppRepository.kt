package unnamed

import android.content.Context
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.data.local.StationDatabase
import java.io.File
import java.time.Duration
import java.util.LinkedHashSet

class AppRepository(@JvmField val app: RoueLibreApplication) : AppGraph() {

    private val pendingKeys = LinkedHashSet<String>()
    /**
     * Id and info sit in one Pair so a reader never sees one city's id with another's info.
     */
    @Volatile
    private var cachedResult: Pair<String, CurrentCityInfo>? = null

    private val statsLazy = lazy { ComponentFactory(this, 8).create() }
    private val historyLazy = lazy { ComponentFactory(this, 12).create() }
    private val credentialsLazy = lazy { ComponentFactory(this, 0).create() }
    private val settingsLazy = lazy { ComponentFactory(this, 7).create() }
    private val syncerLazy = lazy { ComponentFactory(this, 11).create() }
    private val tilesLazy = lazy { ComponentFactory(this, 1).create() }
    private val clientLazy = lazy { ComponentFactory(this, 10).create() }

    val remoteLazy = lazy { ComponentFactory(this, 2).create() }
    @JvmField val vaultLazy = lazy { ComponentFactory(this, 3).create() }
    val sessionLazy = lazy { ComponentFactory(this, 4).create() }
    val userLazy = lazy { ComponentFactory(this, 5).create() }
    val queueLazy = lazy { ComponentFactory(this, 9).create() }
    private val syncLazy = lazy { ComponentFactory(this, 13).create() }
    @JvmField val cacheLazy = lazy { ComponentFactory(this, 14).create() }
    val sharedLazy = lazy { SharedFactory(3).create() }

    /**
     * Each getter casts the factory result and throws ClassCastException if the built object has
     * another type.
     */
    val currentStats: AddressIndex get() = statsLazy.value as AddressIndex
    val currentHistory: FallbackSource get() = historyLazy.value as FallbackSource
    val credentials: ApiClient get() = credentialsLazy.value as ApiClient

    val userSettings: LocationSource get() = settingsLazy.value as LocationSource
    val remoteSync: StateSyncer get() = syncerLazy.value as StateSyncer
    val tileDatabase: CacheLocator get() = tilesLazy.value as CacheLocator
    val httpClient: StationAvailabilityRepository get() = clientLazy.value as StationAvailabilityRepository
    val userPreferences: UserPreferences get() = syncLazy.value as UserPreferences

    suspend fun resolveAccount(): Any? {
        val info = findCredentials() ?: return null
        return info.account.id
    }

    suspend fun findCredentials(): CurrentCityInfo? {
        val cityId = userPreferences.getActiveCityId()
        // The tile database is pointed at the city before the null check, so a missing city also
        // resets it.
        tileDatabase.setStationId(cityId)
        if (cityId == null) return null

        val cached = cachedResult
        if (cached != null) {
            val (cachedId, cachedInfo) = cached
            if (cachedId == cityId) return cachedInfo
        }

        // A failed lookup is not cached and is retried on the next call.
        val info = credentials.findCity(cityId) ?: return null
        cachedResult = Pair(cityId, info)
        return info
    }

    suspend fun hasTiles(): Boolean {
        val cityId = userPreferences.getActiveCityId() ?: return false
        tileDatabase.setStationId(cityId)

        // Any non-null result counts as having tiles.
        return tileDatabase.hasData(DataKind.Tiles) != null
    }

    suspend fun unlockVault(current: GeoPoint?): GeoPoint? {
        if (current == null) return null
        val info = findCredentials() ?: return null
        // A city without an area, or with an inactive one, lets any point through; an active area
        // keeps only points inside it.
        val user = info.area ?: return current
        if (!user.isActive()) return current
        return if (user.contains(current)) current else null
    }

    suspend fun syncIfReady(): GeoPoint? {
        if (userSettings.hasPermission() && userSettings.isEnabled()) {
            val result = userSettings.currentFix(LocationSource.DEFAULT_REQUEST)
            return unlockVault(result?.coordinates)
        }
        return null
    }

    suspend fun trackPending(key: String?): Boolean {
        val prefs = userPreferences.getPendingCityId()
        // A stored pending id that differs from key is cleared and dropped from the set.
        if (prefs != null && prefs != key) {
            userPreferences.setPendingCityId(null)
            pendingKeys.remove(prefs)
        }
        if (key != null && prefs != key) {
            // True only when key was not already in the set.
            return pendingKeys.add(key)
        }
        return false
    }

    suspend fun switchAccount(stationId: String) {
        if (userPreferences.getActiveCityId() == stationId) return
        userPreferences.setActiveCityId(stationId)

        // Dropped so the previous city's info is not kept.
        cachedResult = null
        tileDatabase.setStationId(stationId)
        httpClient.clearCached()
        // Runs last, after the new id is stored, and resets synced state and its remote copy.
        remoteSync.pushLocalState()
    }

    // ---- Members the screens and factories read from the graph. Each one hands out a slot above
    // (or an object built over them), so every caller shares the same instances.

    /** The application, for callers that only need a Context. */
    @JvmField val context: Context = app

    /** The shared HTTP client. */
    @JvmField val filterLazy = lazy { HttpClient(ClientBuilder()) }

    /** The address-normalisation rules loader (slot 3). */
    @JvmField val rulesLoaderLazy = vaultLazy

    /** Fetches dataset files for the downloads screen. */
    @JvmField val downloadClient = lazy { DownloadClient(filterLazy.value) }

    /** Installs downloaded dataset files into the active city's datasets. */
    @JvmField val archiveStore = lazy { ArchiveStore(downloads()) }

    private val settingsHolder = lazy { AppSettings(app, userPreferences) }
    private val stationsHolder = lazy { StationRepository(httpClient, cacheLazy.value as StationDatabase, remoteSync) }
    private val placesHolder = lazy { PlacesRepository(currentStats, userSettings) }
    private val dispatchersHolder = AppDispatchers()

    /** Slot 1 under the name the factory uses. */
    val tiles: CacheLocator get() = tileDatabase

    /** The preferences store under the name the syncer and the repository use. */
    val remote: UserPreferences get() = userPreferences

    /** Slot 8, the address index. */
    val stats: AddressIndex get() = currentStats

    /** Slot 10, the station availability repository. */
    val client: StationAvailabilityRepository get() = httpClient

    /** Slot 0 under the name the city list uses. */
    val credential: ApiClient get() = credentials

    /** The app settings, read both as a property and as a call. */
    val settings: AppSettings get() = settingsHolder.value

    override fun settings(): AppSettings = settingsHolder.value

    override val locationSource: LocationSource get() = userSettings

    val locator: LocationSource get() = userSettings

    fun locationController(): LocationSource = userSettings

    override fun getRepository(): ConnectivityMonitor = userLazy.value as ConnectivityMonitor

    override fun stationRepository(): StationRepository = stationsHolder.value

    fun placesRepository(): PlacesRepository = placesHolder.value

    override fun dispatchers(): AppDispatchers = dispatchersHolder

    override fun createRouter(): DataStoreHandle = DataStoreHandle(tileDatabase)

    fun addresses(): AddressIndex = currentStats

    fun preferences(): UserPreferences = userPreferences

    /** The city catalogue and installed city data (slot 2). */
    fun cities(): RemoteDataSource = remoteLazy.value as RemoteDataSource

    fun cityData(): RemoteDataSource = remoteLazy.value as RemoteDataSource

    val cityRepository: RemoteDataSource get() = cities()

    /** The downloads of the active city's datasets. */
    fun downloads(): CacheLocator = tileDatabase

    suspend fun currentCity(): CurrentCityInfo? = findCredentials()

    suspend fun currentInstallation(): CurrentCityInfo? = findCredentials()

    /** True once per newly proposed city id; see [trackPending]. */
    suspend fun shouldSuggestCity(cityId: String?): Boolean = trackPending(cityId)

    /** Makes the city the active one, whether its data is installed or not. */
    suspend fun selectCity(cityId: String, installed: Boolean) {
        switchAccount(cityId)
    }

    companion object {
        val shortTimeout: Duration = Duration.ofSeconds(10)
        val longTimeout: Duration = Duration.ofSeconds(20)
    }
}
