package unnamed

import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State of the station search screen. */
data class SearchUiState(
    val query: String,
    val items: List<Any?>,
    val isLoading: Boolean,
    val hideEmptyStations: Boolean,
    val error: Any?,
)

/** Hands the values of the activity's shared store to the search state (kind 2). */
class SearchStateCollector(private val state: PlaceSearchState, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> state.onSharedState(value)
            else -> throw IllegalStateException("no search collector of kind $kind")
        }
    }
}

/**
 * The job of a [SelectionViewModel]: ranks the journeys between its two points with the current
 * stations (or, with one's own bike, routes the ride directly) and publishes the recommendation.
 */
class ViewModelJobSuspend(
    private val model: SelectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val from = model.location
        val to = model.destination
        model._state.value = model._state.value.copy(loading = true)
        val zone = model.getSavedSelection()
        val ranker = RouteRanker(model.repository, Timings.DEFAULT, zone, null)
        val result = try {
            if (model.enabled) {
                ranker.walkingRoute(from, to)
            } else {
                ranker.recommend(from, to, model.settings.stationsFlow().first().map { it.withBikesOf(zone?.mode) })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            NoRecommendation(ServiceUnavailable)
        }
        model._state.value = SelectionState(result, false, true)
    }
}

/**
 * The station with, as its bikes, those of the wanted kind ([BikeMode.ONE] mechanical,
 * [BikeMode.TWO] electric), or every bike when no kind is wanted (or the fleet has only one).
 */
fun StationWithAvailability.withBikesOf(kind: BikeMode?): StationWithAvailability {
    val counts = availability ?: return this
    val bikes = when (kind) {
        BikeMode.ONE -> counts.bikes
        BikeMode.TWO -> counts.ebikes
        null -> counts.totalBikes
    }
    return copy(availability = StationAvailability(bikes, counts.ebikes, counts.docks, counts.averageTripSecondsPerLane))
}

/** The station a details screen shows, as it changes (null while it is not known). */
interface AppScope : Flow<Station?>

/**
 * The fleet near stations: a flow of the city's fleet totals, and the vehicles around one place.
 */
interface FleetRepository : Flow<Any?> {
    suspend fun fetchFleet(location: GeoPoint): FleetSummary
}

/** Vehicles counted around a place: mechanical bikes, e-bikes and free docks, with the time of the count. */
data class FleetSummary(val bikes: Int, val ebikes: Int, val docks: Int, val countedAt: Instant?)

/** State of the station details screen. */
data class FleetState(
    val station: Station?,
    val fleet: FleetSummary?,
    val distance: Double?,
    val isFavourite: Boolean,
    val usage: BikeUsage?,
    val updatedAt: Instant?,
)

/**
 * Collectors of the station details model: kind 0 takes the (station, favourite ids) pairs and
 * loads the fleet and distance for the station once; kind 1 takes the fleet totals.
 */
class FleetStoreCollector(private val store: FleetPreferenceStore, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val (station, favourites) = value as Pair<*, *>
                val current = station as Station?
                val isFavourite = current != null && favourites is Collection<*> && current.details.id in favourites
                store.mutableState.update { it.copy(station = current, isFavourite = isFavourite, updatedAt = Instant.now()) }
                if (current != null) {
                    store.updateStations(current)
                    store.updateFleetDensity(current)
                }
            }
            1 -> store.mutableState.update { it.copy(usage = value as BikeUsage?) }
            else -> throw IllegalStateException("no fleet collector of kind $kind")
        }
    }
}

/** Where [EntryCollectorSuspend] reverse-geocodes entries and keeps the results by entry id. */
interface Store {
    val items: kotlinx.coroutines.flow.MutableStateFlow<Map<String, StoredItem<*>>>
    /** The address index that names each entry's position (UiTaskCoroutine kind 0), on its dispatcher. */
    val source: AddressIndex

    /** Saves a map of values under a key (kind 2 of FileImportContinuation). */
    fun save(key: Key, values: Map<*, *>)
}

/** The key a [Store] saves a map under. */
data class Key(val name: String)

/** What a place search reads from the rest of the app: the activity's shared store of queries. */
interface SearchDependencies {
    val sharedStore: SharedQueryStore
}

/** Values the activity shares with its screens (a query handed over by another app ...). */
interface SharedQueryStore {
    val flow: kotlinx.coroutines.flow.SharedFlow<Any?>
}

/** Runs a place search for a query. */
fun interface PlaceSearchSource {
    suspend fun search(query: String): RequestResult<List<Any?>>
}

/**
 * State of a place search screen ([SearchStateMachine]): the loading flag in [loading], failures
 * sent through [effects], results handed to [onResult], and the query, when there is one, from
 * [queryProvider]. A value of the shared store that is a query text becomes the pending query.
 */
class PlaceSearchState(
    val dependencies: SearchDependencies,
    val source: PlaceSearchSource,
    private val results: MutableStateFlow<List<Any?>>,
) {
    val loading = MutableStateFlow(SearchUiState("", emptyList(), false, false, null))
    val effects = Channel<SearchEvent>(Channel.BUFFERED)
    private val pendingQuery = MutableStateFlow<String?>(null)

    suspend fun queryProvider(): String? = pendingQuery.value?.takeIf { it.isNotBlank() }

    fun onResult(value: List<Any?>) {
        results.value = value
        loading.update { it.copy(items = value, error = null) }
    }

    fun onSharedState(value: Any?) {
        when (value) {
            is String -> pendingQuery.value = value
            is SearchQuery -> pendingQuery.value = value.text
            null -> pendingQuery.value = null
        }
        loading.update { it.copy(query = pendingQuery.value.orEmpty()) }
    }
}

/** The city's measured fleet: its values as they change, and a new measurement on request. */
interface FleetDataSource : Flow<Any?> {
    /** Measures again how many vehicles of each kind the city's stations hold. */
    suspend fun updateFleetDensity(cityName: String)
}
