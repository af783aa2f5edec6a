package unnamed

import java.time.Instant
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Outcome of a station feed operation: a value, or a [WebsiteError]. */
sealed class StationResult<out T, out E> {
    data class Success<out T>(val value: T) : StationResult<T, Nothing>()
    data class Error<out E>(val error: E) : StationResult<Nothing, E>()
}

/** Why a station feed could not be read. */
sealed class WebsiteError {
    /** The feed key is missing or refused. */
    data class Key(val reason: String) : WebsiteError() {
        companion object {
            val INVALID = Key("invalid key")
        }
    }

    /** The feed does not exist (HTTP 404, or not listed by the discovery file). */
    object NotFound : WebsiteError()

    /** The server answered with another non-success status. */
    data class Http(val code: Int) : WebsiteError()

    /** The network failed or timed out. */
    data class Network(val message: String?) : WebsiteError()

    /** The feed was received but could not be read. */
    data class Malformed(val message: String?) : WebsiteError()
}

/** The bike-share system a feed key resolves to: its id and the URLs of its GBFS feeds by name. */
data class StationSystemId(val id: String, val feeds: Map<String, String>)

/** Station information as fetched: the stations, with the feed's update time and version. */
data class StationInformation(val stations: List<StationDetails>, val lastUpdated: Instant?, val version: String?)

/** Station status as fetched: one entry per station. */
data class StationStatusFeed(val stations: ArrayList<StationStatus>, val lastUpdated: Instant?)

/**
 * Live status of one station: bikes available (in total and by vehicle type id), free docks,
 * whether it is installed, renting and returning, and when it last reported.
 */
data class StationStatus(
    @JvmField val stationId: String,
    @JvmField val bikesAvailable: Int,
    @JvmField val propulsion: Map<String, Int>,
    @JvmField val docksAvailable: Int,
    @JvmField val isInstalled: Boolean,
    @JvmField val isRenting: Boolean,
    @JvmField val isReturning: Boolean,
    @JvmField val reportedAt: Instant?,
)

/** How a vehicle type is propelled, as the totals count it: by the rider, or with electric assistance. */
enum class StationPropulsionType { WALKING, DOCK, UNKNOWN }

/**
 * What the system says about its vehicle types: the propulsion of each type id, whether the system
 * has electric bikes ([hasDocks]), and its name and operator when given.
 */
data class StationInfo(
    val propulsionTypes: Map<String, StationPropulsionType>,
    val hasDocks: Boolean,
    val name: String?,
    val operator: String?,
)

/** The usual GBFS vehicle type ids, for systems that do not publish their own. */
object DefaultPropulsionStatuses : Map<String, StationPropulsionType> by mapOf(
    "bike" to StationPropulsionType.WALKING,
    "bicycle" to StationPropulsionType.WALKING,
    "mechanical" to StationPropulsionType.WALKING,
    "classic" to StationPropulsionType.WALKING,
    "ebike" to StationPropulsionType.DOCK,
    "electric" to StationPropulsionType.DOCK,
    "electric_assist" to StationPropulsionType.DOCK,
    "e-bike" to StationPropulsionType.DOCK,
)

/**
 * The fleet of the current system, totalled over all stations: vehicles counted, the propulsion of
 * each type, whether there are e-bikes ([electric]) and whether both kinds are common ([mixed]).
 */
data class BikeUsage(
    val total: Int,
    val propulsionTypes: Map<String, StationPropulsionType>,
    val electric: Boolean,
    val mixed: Boolean,
) {
    /** The vehicle type ids of the fleet. */
    val entries: List<String> get() = propulsionTypes.keys.toList()
}

/** What the repository publishes its fleet totals to. */
interface StationAvailabilitySink {
    suspend fun emit(value: BikeUsage)
}

/** Holds the latest fleet totals; screens observe [flow]. */
class StationAvailabilityStore : StationAvailabilitySink {
    private val state = MutableStateFlow<BikeUsage?>(null)
    val flow: StateFlow<BikeUsage?> = state.asStateFlow()

    override suspend fun emit(value: BikeUsage) {
        state.value = value
    }
}

/** The feed key of the current city, or null when there is none. */
fun interface StationKeyProvider {
    suspend fun getApiKey(): String?
}

/** The station feeds: system lookup, station information, station status and vehicle types. */
interface StationRemoteDataSource {
    suspend fun fetchSystemId(key: String): StationResult<StationSystemId, WebsiteError>
    suspend fun fetchStationInformation(systemId: StationSystemId): StationResult<StationInformation, WebsiteError>
    suspend fun fetchStationStatus(systemId: StationSystemId): StationResult<StationStatusFeed, WebsiteError>
    suspend fun fetchVehicleTypes(systemId: StationSystemId): StationResult<StationInfo, WebsiteError>
}

/** When station information was last fetched, kept in the user preferences. */
class StationLocalDataSource(private val preferences: UserPreferences) {
    suspend fun getLastInfoRefreshAt(): Instant? = preferences.getStationInformationFetchedAt()

    suspend fun updateLastInfoRefreshAt(at: Instant) {
        preferences.dataStore.edit { it[UserPreferences.stationInformationFetchedAt] = at.epochSecond }
    }
}

/** The stored station rows, in the shape the repository writes them. */
typealias StationInformationEntity = StationEntity

/** A station with its availability, as the station list and the journey ranking see it. */
data class AvailabilityStateModel(
    val station: StationDetails,
    val availability: StationAvailability?,
    val status: StationStatus?,
)

/** A station and its availability, as candidates for a journey. */
typealias StationWithAvailability = AvailabilityStateModel

/** Joins a stored station with its stored availability (null when none was fetched). */
fun StationEntity.toAvailabilityState(row: StationAvailabilityEntity?): AvailabilityStateModel {
    val station = StationDetails(id, name, GeoPoint(latitude, longitude), capacity, postalCode)
    if (row == null) return AvailabilityStateModel(station, null, null)
    var ebikes = 0
    var bikes = 0
    for ((type, count) in row.bikesByVehicleType) {
        if (DefaultPropulsionStatuses[type] == StationPropulsionType.DOCK) ebikes += count else bikes += count
    }
    // Without a breakdown by type every available bike counts as mechanical.
    if (row.bikesByVehicleType.isEmpty()) bikes = row.bikesAvailable
    val status = StationStatus(
        row.stationId, row.bikesAvailable, row.bikesByVehicleType, row.docksAvailable,
        row.isInstalled, row.isRenting, row.isReturning, row.reportedAtEpochSeconds?.let(Instant::ofEpochSecond),
    )
    return AvailabilityStateModel(station, StationAvailability(bikes, ebikes, row.docksAvailable, null), status)
}

/** The stored availability row of one station (table station_availability). */
data class StationAvailabilityEntity(
    @JvmField val stationId: String,
    @JvmField val bikesAvailable: Int,
    @JvmField val bikesByVehicleType: Map<String, Int>,
    @JvmField val docksAvailable: Int,
    @JvmField val isInstalled: Boolean,
    @JvmField val isRenting: Boolean,
    @JvmField val isReturning: Boolean,
    @JvmField val reportedAtEpochSeconds: Long?,
    @JvmField val fetchedAtEpochSeconds: Long,
) {
    val id: String get() = stationId

    companion object {
        /** Encodes counts by type for the TEXT column: "type=count" pairs joined by ';'. */
        @JvmStatic
        fun encodeCounts(counts: Map<String, Int>): String = counts.entries.joinToString(";") { "${it.key}=${it.value}" }

        @JvmStatic
        fun decodeCounts(text: String): Map<String, Int> =
            text.split(';').filter { '=' in it }.associate { it.substringBefore('=') to (it.substringAfter('=').toIntOrNull() ?: 0) }
    }
}
