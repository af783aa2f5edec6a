/*
 * Holds one FleetState for a screen and fills its fleet and distance fields from a station.
 * Creating it launches two StationSyncLambda coroutines in viewModelScope, so they are cancelled
 * with the view model. Each update method sets its flag before it suspends, so it runs at most
 * once per instance, even if its work throws. Each one then merges its result into the state with
 * update and copy.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FleetPreferenceStore(
    val appScope: AppScope,
    val fleetDataSource: FleetDataSource,
    val stationRepository: FleetRepository,
    val fleetRepository: FleetRepository,
    val locationSource: LocationSource,
    val clock: Flow<*>,
    val cityName: String,
) : ViewModel() {

    var fleetLoaded = false
    var stationsLoaded = false

    /**
     * Starts with every field null or false until a method fills it.
     */
    val mutableState = MutableStateFlow(FleetState(null, null, null, false, null, null))
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch(block = StationSyncLambda(this, null, 0))
        viewModelScope.launch(block = StationSyncLambda(this, null, 1))
    }

    // Loads the fleet for the station's location once.
    suspend fun updateStations(station: Station) {
        if (fleetLoaded) return
        fleetLoaded = true
        val location: GeoPoint = station.information.location
        val fleet: FleetSummary = fleetRepository.fetchFleet(location)
        // update retries its copy until no other writer changed the state in between, so a
        // distance written meanwhile is kept.
        mutableState.update { it.copy(fleet = fleet) }
    }

    // Stores the distance from the current location to the station once, if a location is known.
    suspend fun updateFleetDensity(station: Station) {
        if (stationsLoaded) return
        stationsLoaded = true
        val location: GeoPoint? = locationSource.currentLocation()
        if (location != null) {
            val distance = distanceBetween(location, station.information.location)
            mutableState.update { it.copy(distance = distance) }
        }
    }
}
