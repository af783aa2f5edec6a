/*
 * Runs one of three fleet-store jobs chosen by index: it collects appScope with stationRepository,
 * collects fleetRepository, or makes a single updateFleetDensity call for cityName.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class StationSyncLambda(
    private val store: FleetPreferenceStore,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the details model launches with; the completion is not used. */
    constructor(store: FleetPreferenceStore, @Suppress("UNUSED_PARAMETER") completion: Any?, index: Int) : this(store, index)

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (index) {
            // combine emits a new Pair whenever either source emits, but only after both have
            // emitted once.
            0 -> combine(store.appScope, store.stationRepository, ::Pair).collect(FleetStoreCollector(store, 0))
            1 -> store.fleetRepository.collect(FleetStoreCollector(store, 1))
            else -> store.fleetDataSource.updateFleetDensity(store.cityName)
        }
    }
}
