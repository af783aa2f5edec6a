package unnamed

import io.github.dorlaria.rouelibre.data.local.StationDatabase

/**
 * The stations of the active city for the screens: the availability repository (refreshed from
 * the live feeds) and the stored rows it keeps in the stations database.
 */
class StationRepository(
    @JvmField val availability: StationAvailabilityRepository,
    @JvmField val database: StationDatabase,
    /** Merges the fleet each refresh measured into the city's stored fleet (measured_fleet). */
    @JvmField val syncer: StateSyncer? = null,
) {

    /** Stations with their availability, again after each refresh. */
    fun stations() = availability.stationsFlow()

    /** The same stations, for collectors that pass their own continuation. */
    fun resultFlow(): FlowHandle = FlowHandle(stations())

    /**
     * Fetches the live feeds when due (always when force); after a success, the fleet the feeds
     * showed (mechanical bikes, e-bikes, the vehicle types) goes to the syncer.
     */
    suspend fun refresh(force: Boolean): StationResult<Unit, WebsiteError> {
        val result = availability.refresh(force)
        val usage = availability.availabilityFlow.value
        if (result is StationResult.Success && usage != null && syncer != null) {
            val types = usage.propulsionTypes.mapValues { FleetEntry(it.value.name.lowercase()) }
            val mechanical = usage.propulsionTypes.values.any { it == StationPropulsionType.WALKING }
            syncer.applyRemoteChanges(StatusUpdate(types.size, mechanical, usage.electric, types))
        }
        return result
    }

    /** What one station's page reads. */
    fun detailsSource(): StationDetailsSource = StationDetailsSource(this)
}
