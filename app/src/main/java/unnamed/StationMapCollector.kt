package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each selected city id of the activity's shared store to the station map. Kind 4 is the only kind. */
class StationMapCollector(
    private val fragment: StationMapFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.onCitySelected(value as String?)
    }
}
