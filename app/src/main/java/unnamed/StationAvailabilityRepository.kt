package unnamed

import kotlinx.coroutines.flow.StateFlow
import io.github.dorlaria.rouelibre.data.local.StationDatabase
import unnamed.BikeUsage as StationAvailability
import unnamed.StationResult as Result
import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps stored station information and availability in sync with the remote source and
 * publishes aggregated availability counts.
 */
class StationAvailabilityRepository(
    private val remoteSource: StationRemoteDataSource,
    private val database: StationDatabase,
    private val dataSource: StationLocalDataSource,
    private val keyProvider: StationKeyProvider,
    availabilityStore: StationAvailabilityStore,
) {
    private val availabilitySink: StationAvailabilitySink = availabilityStore
    /** The fleet totals of the last refresh, for the fleet state and the journeys. */
    val availabilityFlow: StateFlow<StationAvailability?> = availabilityStore.flow
    private val clock: Clock = Clock.systemUTC()
    private val refreshMutex = Mutex()
    private var cachedSystemId: StationSystemId? = null
    private var lastKey: String? = null
    private var cachedStationInfo: StationInfo? = null
    private var lastRefreshAt: Instant? = null

    /**
     * Observes station metadata and availability rows and combines them into one list.
     */
    fun stationsFlow(): Flow<List<AvailabilityStateModel>> {
        return combine(
            database.observeStations(),
            database.observeAvailability(),
        ) { stations, availability ->
            stations.map { station ->
                station.toAvailabilityState(availability.find { it.id == station.id })
            }
        }
    }

    /**
     * Pulls station info when it is due and the current station status, stores both and
     * publishes the updated availability.
     */
    suspend fun refresh(force: Boolean): Result<Unit, WebsiteError> {
        refreshMutex.withLock {
            val now = clock.instant()
            if (!force) {
                val lastRefresh = lastRefreshAt
                // A non-forced call within MIN_REFRESH_INTERVAL of the last successful refresh
                // returns success without touching the network, e.g. 40 s after the last one.
                // Failed refreshes never set lastRefreshAt, so they do not start this window.
                if (lastRefresh != null && Duration.between(lastRefresh, now) < MIN_REFRESH_INTERVAL) {
                    return Result.Success(Unit)
                }
            }
            val systemId = when (val resolved = resolveSystemId()) {
                is Result.Error -> return resolved
                is Result.Success -> resolved.value
            }
            if (shouldRefreshInfo(now)) {
                when (val info = remoteSource.fetchStationInformation(systemId)) {
                    is Result.Error -> {
                        // Without stored stations there is nothing to fall back on.
                        if (database.countStations() == 0) {
                            return info
                        }
                    }
                    is Result.Success -> {
                        database.replaceStations(
                            info.value.stations.map {
                                StationInformationEntity(
                                    it.id,
                                    it.name,
                                    it.position.latitude,
                                    it.position.longitude,
                                    it.capacity,
                                    it.postalCode,
                                )
                            }
                        )
                        dataSource.updateLastInfoRefreshAt(now)
                    }
                }
            }
            // A status failure returns here after station info may already have been replaced, and
            // lastRefreshAt stays unchanged, so the next call is not throttled.
            val status = when (val result = remoteSource.fetchStationStatus(systemId)) {
                is Result.Error -> return result
                is Result.Success -> result.value
            }
            database.replaceAvailability(
                status.stations.map {
                    StationAvailabilityEntity(
                        it.stationId,
                        it.bikesAvailable,
                        it.propulsion,
                        it.docksAvailable,
                        it.isInstalled,
                        it.isRenting,
                        it.isReturning,
                        it.reportedAt?.epochSecond,
                        now.epochSecond,
                    )
                }
            )
            // Set only after availability rows are stored, so the throttle reflects a completed
            // status update.
            lastRefreshAt = now
            updateAvailability(systemId, status.stations)
            return Result.Success(Unit)
        }
    }

    /**
     * Resolves the system id for the current API key, reusing the cached one while the key
     * is unchanged.
     */
    suspend fun resolveSystemId(): Result<StationSystemId, WebsiteError> {
        val key = keyProvider.getApiKey() ?: return Result.Error(WebsiteError.Key.INVALID)
        val cached = cachedSystemId
        // The cached id is reused only for the same key; a changed key forces a new lookup.
        if (cached != null && lastKey == key) {
            return Result.Success(cached)
        }
        return when (val resolved = remoteSource.fetchSystemId(key)) {
            is Result.Error -> resolved
            is Result.Success -> {
                cachedSystemId = resolved.value
                lastKey = key
                resolved
            }
        }
    }

    /**
     * Station info is due when no stations are stored, no refresh time is known or the last
     * refresh is at least [MAX_INFO_AGE] old.
     */
    suspend fun shouldRefreshInfo(now: Instant): Boolean {
        if (database.countStations() == 0) {
            return true
        }
        val lastRefresh = dataSource.getLastInfoRefreshAt() ?: return true
        // Example: refreshed 23 h ago gives false, 24 h ago gives true.
        return Duration.between(lastRefresh, now) >= MAX_INFO_AGE
    }

    /**
     * Deletes stored stations and availability and resets all cached state.
     */
    suspend fun clearCached() {
        refreshMutex.withLock {
            database.deleteStations()
            database.deleteAvailability()
            cachedSystemId = null
            lastKey = null
            // Cleared so the next availability update loads vehicle types again.
            cachedStationInfo = null
            lastRefreshAt = null
        }
    }

    /**
     * Loads and memoizes station info. On failure [DEFAULT_STATION_INFO] is returned; it is
     * only cached when the error is [WebsiteError.NotFound].
     */
    suspend fun getStationInfo(systemId: StationSystemId): StationInfo {
        val cached = cachedStationInfo
        if (cached != null) {
            return cached
        }
        return when (val result = remoteSource.fetchVehicleTypes(systemId)) {
            is Result.Success -> result.value.also { cachedStationInfo = it }
            is Result.Error -> {
                val fallback = DEFAULT_STATION_INFO
                // Only NotFound is memoized; any other error returns the fallback but retries on
                // the next call.
                if (result.error is WebsiteError.NotFound) {
                    cachedStationInfo = fallback
                }
                fallback
            }
        }
    }

    /**
     * Sums the available vehicles per propulsion type over all stations and publishes the
     * totals.
     */
    suspend fun updateAvailability(
        systemId: StationSystemId,
        status: ArrayList<StationStatus>,
    ) {
        val info = getStationInfo(systemId)
        var stationLookup = info.propulsionTypes
        val defaults = DefaultPropulsionStatuses
        var walking = 0
        var docks = 0
        status.forEach { state ->
            state.propulsion.forEach { (type, count) ->
                // Types unknown to the system fall back to the default mapping.
                when (stationLookup[type] ?: defaults[type]) {
                    StationPropulsionType.WALKING -> walking += count
                    StationPropulsionType.DOCK -> docks += count
                    StationPropulsionType.UNKNOWN -> Unit
                    null -> Unit
                }
            }
        }
        val total = walking + docks
        // With no system mapping, defaults are published only if something was counted; otherwise
        // an empty map is published.
        if (stationLookup.isEmpty()) {
            stationLookup = if (total > 0) defaults else emptyMap()
        }
        // With nothing counted, dock support comes from station info instead of the counts.
        val hasDocks = if (total != 0) docks > 0 else info.hasDocks
        // Balanced needs both kinds present and the smaller at least 2% of the total: walking 1,
        // docks 99 gives 0.01, not balanced; walking 2, docks 98 gives 0.02, balanced. Both being
        // nonzero keeps total above zero for the division.
        val balanced = walking != 0 && docks != 0 &&
                min(walking, docks).toDouble() / total >= MIN_BALANCED_SHARE
        availabilitySink.emit(
            StationAvailability(
                total,
                stationLookup,
                hasDocks,
                balanced,
            )
        )
    }

    /** Same as [updateAvailability]. */
    suspend fun summarizeAvailability(systemId: StationSystemId, status: ArrayList<StationStatus>) =
        updateAvailability(systemId, status)

    companion object {
        val DEFAULT_STATION_INFO: StationInfo = StationInfo(emptyMap(), false, null, null)
        val MIN_REFRESH_INTERVAL: Duration = Duration.ofSeconds(60)
        val MAX_INFO_AGE: Duration = Duration.ofDays(1)
        const val MIN_BALANCED_SHARE: Double = 0.02
    }
}
