package unnamed

import io.github.dorlaria.rouelibre.data.local.StationDatabase

/**
 * The stations of the active city for the screens: the availability repository (refreshed from
 * the live feeds) and the stored rows it keeps in the stations database.
 */
class StationRepository(
    @JvmField val availability: StationAvailabilityRepository,
    @JvmField val database: StationDatabase,
) {

    /** Stations with their availability, again after each refresh. */
    fun stations() = availability.stationsFlow()

    /** The same stations, for collectors that pass their own continuation. */
    fun resultFlow(): FlowHandle = FlowHandle(stations())

    /** Fetches the live feeds when due (always when force). */
    suspend fun refresh(force: Boolean) = availability.refresh(force)

    /** What one station's page reads. */
    fun detailsSource(): StationDetailsSource = StationDetailsSource(this)
}
