package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The journey state shared by the activity's screens: the journey being planned, so that a new
 * journey screen starts from the last one.
 */
class JourneyViewModel : ViewModel() {

    private val _endpoints = MutableStateFlow<Pair<JourneyEndpoint, JourneyEndpoint>?>(null)
    val endpoints: StateFlow<Pair<JourneyEndpoint, JourneyEndpoint>?> = _endpoints.asStateFlow()

    fun plan(origin: JourneyEndpoint, destination: JourneyEndpoint) {
        _endpoints.value = origin to destination
    }
}
