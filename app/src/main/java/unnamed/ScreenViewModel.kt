package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the station list and map screens (stations of the active city, refreshed on
 * request) and of the origin picker (the address nearest to the proposed origin).
 */
class ScreenViewModel private constructor(
    private val stationRepository: StationRepository?,
    @JvmField val settings: AppSettings?,
    private val places: PlacesRepository?,
    @JvmField val origin: GeoPoint?,
) : ViewModel() {

    constructor(stations: StationRepository, settings: AppSettings) : this(stations, settings, null, null)

    constructor(places: PlacesRepository, origin: GeoPoint?) : this(null, null, places, origin)

    private val _stations = MutableStateFlow<List<AvailabilityStateModel>>(emptyList())
    val stations: StateFlow<List<AvailabilityStateModel>> = _stations.asStateFlow()

    private val _originLabel = MutableStateFlow<String?>(null)
    /** The address of the origin, once found. */
    val originLabel: StateFlow<String?> = _originLabel.asStateFlow()

    init {
        val repository = stationRepository
        if (repository != null) {
            viewModelScope.launch { repository.stations().collect { _stations.value = it } }
        }
        val point = origin
        if (places != null && point != null) {
            viewModelScope.launch { _originLabel.value = places.addressAt(point)?.toString() }
        }
    }

    /** Fetches the live availability now. */
    fun refresh() {
        val repository = stationRepository ?: return
        viewModelScope.launch { repository.refresh(true) }
    }
}
