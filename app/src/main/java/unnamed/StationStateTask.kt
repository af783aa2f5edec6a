package unnamed

import androidx.datastore.preferences.core.edit
import org.maplibre.android.geometry.LatLng

/**
 * Tasks of the station screens, run in the view's lifecycle. Kind 1 draws each state of the
 * station sheet; kind 2 hands the city's stations to the station map, and loads them when there
 * are none; kind 3 adds the sheet's station to the favourites, or removes it (the list keeps the
 * user's order, newest last); kind 4 puts the station map on the city just selected: the camera
 * on its default centre while there is no position fix, and its stations loaded.
 */
class StationStateTask(
    private val target: Any,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as StationDetailsFragment
                val store = fragment.viewModel.value as FleetPreferenceStore
                store.state.collect { state -> fragment.render(StationScreenState.from(state)) }
            }
            3 -> {
                val fragment = target as StationDetailsFragment
                val id = fragment.currentState()?.station?.details?.id ?: return
                fragment.getAppComponent().userPreferences.dataStore.edit { prefs ->
                    val ids = UserPreferences.getFavouriteStationIds(prefs).toMutableList()
                    if (!ids.remove(id)) ids.add(id)
                    prefs[UserPreferences.favouriteStationIdsOrdered] = ids.joinToString("\n")
                }
            }
            4 -> {
                val fragment = target as StationMapFragment
                val graph = fragment.getAppComponent()
                val settings = graph.currentCity()?.settings
                val center = settings?.defaultCenter
                if (center != null && fragment.mapState == null) fragment.moveCamera(LatLng(center.latitude, center.longitude), settings.defaultZoom)
                // Not forced: the repository's own throttle applies, as for the station list.
                graph.stationRepository().refresh(false)
            }
            else -> {
                val fragment = target as StationMapFragment
                fragment.getAppComponent().stationRepository().stations().collect { stations ->
                    fragment.setStations(stations.map { Station(it.station, it.availability, it.status, CollectionUtils.serviceStatus(it.status)) })
                    if (stations.isEmpty()) fragment.getAppComponent().stationRepository().refresh(false)
                }
            }
        }
    }
}
