package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * What the station sheet's model ([FleetPreferenceStore]) reads, over the app's graph: the station
 * (with its service status), the favourite ids (kind 0) and the city's fleet totals (kind 1), the
 * user's position; built by [PageViewModel] as the sheet's view-model factory.
 */
class StationSheetSources(private val app: AppRepository, private val details: StationDetailsSource, private val stationId: String) {

    val station: AppScope = object : AppScope {
        override suspend fun collect(collector: FlowCollector<Station?>) =
            details.station(stationId).map { m -> m?.let { Station(it.station, it.availability, it.status, CollectionUtils.serviceStatus(it.status)) } }.collect(collector)
    }

    val favourites: FleetRepository = Fleet(app.userPreferences.dataStore.data.map { UserPreferences.getFavouriteStationIds(it) })

    val fleet: FleetRepository = Fleet(app.stationRepository().availability.availabilityFlow)

    /** Never collected; measuring again is a refresh of the feeds. */
    val density: FleetDataSource = object : FleetDataSource, Flow<Any?> by emptyFlow() {
        override suspend fun updateFleetDensity(cityName: String) {
            details.refresh()
        }
    }

    fun model(display: Flow<Any?>): FleetPreferenceStore =
        FleetPreferenceStore(station, density, favourites, fleet, app.locationSource, display, stationId)

    /** A flow of the sheet, and the counts of the station at a place (this sheet's station). */
    private inner class Fleet(private val source: Flow<Any?>) : FleetRepository, Flow<Any?> by source {
        override suspend fun fetchFleet(location: GeoPoint): FleetSummary {
            val found = app.stationRepository().stations().first().firstOrNull { it.station.position == location }
            val availability = found?.availability
            return FleetSummary(availability?.bikes ?: 0, availability?.ebikes ?: 0, availability?.docks ?: 0, found?.status?.reportedAt)
        }
    }
}
