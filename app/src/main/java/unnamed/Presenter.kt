package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The journey being shown for a host: the selection view model over the host's two points, with
 * the router, the station availability and the settings it follows.
 */
class Presenter(
    router: DataStoreHandle,
    stations: StationAvailabilityRepository,
    origin: GeoPoint,
    destination: GeoPoint,
    roundTrip: Boolean,
    savedMode: BikeMode?,
    usage: Flow<BikeUsage?>,
    first: Flow<*>,
    second: Flow<*>,
    callback: Callback?,
) {
    @JvmField
    val model = SelectionViewModel(router, stations, origin, destination, roundTrip, savedMode, usage, first, second, callback)

    /** Moves the journey to new points; the model restarts only when they changed. */
    fun update(origin: GeoPoint, destination: GeoPoint) = model.updateRoute(origin, destination)
}
