package unnamed

import android.text.Editable
import io.github.dorlaria.rouelibre.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the station list: the city's stations from the station repository, filtered by the
 * search text and sorted by name or by distance from the user.
 */
class CitySearchViewModel(private val app: AppRepository) : ViewModel() {

    val repository: StationRepository = app.stationRepository()

    val state = MutableStateFlow(StationsState())

    /** The loaded stations; null until the first result arrives. */
    val data: List<Station>? get() = state.value.stations

    /** The user's position, once known; the list is then sorted by distance when asked. */
    private val userPoint = MutableStateFlow<GeoPoint?>(null)
    private val sortByDistance = MutableStateFlow(false)

    /** Which count the rows show: bikes (the default) or docks. */
    val displayMode = MutableStateFlow(VehicleType.Bikes)

    /** The rows, sorted again when the state, the position or the sort order changes. */
    val stations: Flow<List<Station>> = combine(state, userPoint, sortByDistance) { current, _, _ -> sorted(current.visibleStations()) }

    val locating = MutableStateFlow(false)

    val errors = Events(app.context)

    /** The selected station, or null. */
    val selectedStation = MutableStateFlow<Station?>(null)

    /** The cached position: asked first, as it is there at once. */
    @Suppress("UNCHECKED_CAST")
    val firstLocationSource: (CoroutineContinuation) -> Any? =
        (suspend { app.locationSource.findLastLocation(LocationSource.NO_WAIT)?.coordinates }) as (CoroutineContinuation) -> Any?

    /** A fresh position, waited for a few seconds. */
    @Suppress("UNCHECKED_CAST")
    val secondLocationSource: (CoroutineContinuation) -> Any? =
        (suspend { app.locationSource.findLastLocation(LocationSource.FRESH_FIX_TIMEOUT)?.coordinates }) as (CoroutineContinuation) -> Any?

    init {
        // The preferences that hide stations from the list.
        viewModelScope.launch { app.userPreferences.hideEmptyStationsFlow.collect { v -> state.update { it.copy(hideEmpty = v == true) } } }
        viewModelScope.launch { app.userPreferences.hideOutOfServiceStationsFlow.collect { v -> state.update { it.copy(hideOutOfService = v == true) } } }
    }

    /** Collects the repository's results and locates the user, until the view model is cleared. */
    suspend fun load() {
        coroutineScope {
            launch { runPublisher(0) }
            launch {
                locating.value = true
                try {
                    runPublisher(1)
                } finally {
                    locating.value = false
                }
            }
        }
    }

    private suspend fun runPublisher(caseIndex: Int): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            ResultPublisher(this, null, caseIndex).invoke(null, continuation)
        }

    /** Replaces the loaded stations. */
    fun applyStations(loaded: List<Station>) {
        state.update { it.copy(stations = loaded, updatedAt = java.time.Instant.now()) }
    }

    /** Each position received, until the screen checks it against the city's plan (the latest one waits). */
    val located = Channel<GeoPoint>(Channel.CONFLATED)

    fun applyLocation(point: GeoPoint) {
        // A new position re-sorts the list when it is sorted by distance.
        userPoint.value = point
        located.trySend(point)
    }

    /** Reloads the stations from the network; auto is true for a refresh the user asked for. */
    fun refresh(auto: Boolean) {
        viewModelScope.launch { CityTaskRunner(this@CitySearchViewModel, auto, null, 4).invoke(null) }
    }

    fun onStationClick(station: Any?) {
        selectedStation.value = station as Station?
        state.update { it.copy(selectedCity = (station as Station?)?.details?.id) }
    }

    /** Locates the user again and sorts by distance. */
    fun onLocateClick() {
        sortByDistance.value = true
        viewModelScope.launch {
            locating.value = true
            try {
                runPublisher(1)
            } finally {
                locating.value = false
            }
        }
    }

    /** Reloads the stations, as the user asked. */
    fun onRefreshClick() {
        refresh(true)
    }

    fun onSortByNameClick() {
        sortByDistance.value = false
    }

    fun onSortByDistanceClick() {
        sortByDistance.value = true
    }

    fun onSearchTextChanged(text: Editable?) {
        state.update { it.copy(query = text?.toString().orEmpty()) }
    }

    /** The editor action is handled (true) once the search text is applied. */
    fun onSearchAction(): Boolean {
        state.update { it.copy(query = it.query.trim()) }
        return true
    }

    fun onToggleChecked(id: Int, checked: Boolean) {
        if (!checked) return
        displayMode.value = if (id == R.id.stations_mode_docks) VehicleType.Docks else VehicleType.Bikes
    }

    private fun sorted(list: List<Station>): List<Station> {
        val point = userPoint.value
        return if (sortByDistance.value && point != null) {
            list.sortedBy { distanceMeters(it.details.position, point) }
        } else {
            list.sortedBy { it.details.name.lowercase() }
        }
    }

    private fun distanceMeters(a: GeoPoint, b: GeoPoint): Double {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results)
        return results[0].toDouble()
    }

    /** Messages for the user, each delivered once. */
    class Events(private val context: android.content.Context) : Flow<String> {
        private val channel = Channel<String>(Channel.BUFFERED)

        fun post(error: Any?) {
            val message = describe(error) ?: (error as? Throwable)?.message ?: error?.toString() ?: return
            channel.trySend(message)
        }

        /** A feed error (WebsiteError) in the user's words; null for anything else. */
        private fun describe(error: Any?): String? {
            return when (error) {
                is WebsiteError.Key -> context.getString(R.string.stations_error_key)
                WebsiteError.NotFound -> context.getString(R.string.stations_error_not_found)
                is WebsiteError.Http -> context.getString(R.string.stations_error_http, error.code)
                is WebsiteError.Network -> context.getString(R.string.stations_error_network)
                is WebsiteError.Malformed -> context.getString(R.string.stations_error_malformed)
                else -> null
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            channel.receiveAsFlow().collect(collector)
        }
    }

    class Factory(private val app: AppRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CitySearchViewModel(app) as T
    }
}
