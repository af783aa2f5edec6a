package unnamed

/**
 * The active city's stations by position. The map renderer cannot run here, so the stations are
 * shown as a list of positions, refreshed like the map's markers.
 */
class StationsMapFragment : StationLinesFragment(4) {
    override fun line(model: AvailabilityStateModel): String =
        "${model.station.name}: ${model.station.position.latitude}, ${model.station.position.longitude}"
}
