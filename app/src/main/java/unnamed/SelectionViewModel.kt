/*
 * Holds the selection screen state and keeps one background job for the current pair of points:
 * construction and each changed route cancel the previous job and launch a new one, while
 * getSavedSelection reads the first usage value to offer a stored mode.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SelectionViewModel(
    val repository: DataStoreHandle,
    val settings: StationAvailabilityRepository,
    var location: GeoPoint,
    var destination: GeoPoint,
    val enabled: Boolean,
    val selection: BikeMode?,
    val dispatcher: Flow<BikeUsage?>,
    val ioDispatcher: Flow<*>,
    val defaultDispatcher: Flow<*>,
    val errorHandler: Callback?
) : ViewModel() {

    val _state = MutableStateFlow(SelectionState(null, true, true))
    val flow = _state.asStateFlow()

    var activeJob: Job? = null

    init {
        start()
    }

    // Cancels the running job and launches a new one for the current points.
    private fun start() {
        activeJob?.cancel()
        activeJob = viewModelScope.launch(block = ViewModelJobSuspend(this, null))
    }

    fun updateRoute(location: GeoPoint, destination: GeoPoint) {
        // Equal points return early, so the running job is not restarted when nothing changed.
        if (location == this.location && destination == this.destination) {
            return
        }
        this.location = location
        this.destination = destination
        start()
    }

    suspend fun getSavedSelection(): SelectionResult? {
        val bikeMode = selection ?: return null

        val usage = dispatcher.first()

        if (usage != null) {
            val entries = usage.entries
            // A result comes back only for a mixed usage with at least one entry; a null
            // selection, a null usage or an empty list all give null.
            if (usage.mixed && entries.isNotEmpty()) {
                return SelectionResult(bikeMode, entries)
            }
        }

        return null
    }
}
