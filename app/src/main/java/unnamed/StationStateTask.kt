package unnamed

import androidx.datastore.preferences.core.edit

/**
 * Tasks of the station screens, run in the view's lifecycle. Kind 1 draws each state of the
 * station sheet; kind 2 hands the city's stations to the station map; kind 3 adds the sheet's
 * station to the favourites, or removes it (the list keeps the user's order, newest last).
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
            else -> {
                val fragment = target as StationMapFragment
                fragment.getAppComponent().stationRepository().stations().collect { stations ->
                    fragment.setStations(stations.map { Station(it.station, it.availability, it.status, null) })
                }
            }
        }
    }
}
