package unnamed

import java.time.Instant

/**
 * What the station sheet shows: the station (null until loaded), the mechanical/electric counts
 * when the fleet tells them apart, the stored trip item, whether it is a favourite, the distance
 * from the user in metres, and when the availability was last updated.
 */
data class StationScreenState(
    @JvmField val station: Station?,
    @JvmField val counts: CountPair?,
    @JvmField val storedItem: StoredItem<*>?,
    @JvmField val favorite: Boolean,
    @JvmField val distance: Number?,
    @JvmField val updatedAt: Instant?,) {
    companion object {
        /**
         * The sheet's state for the details model's state: the mechanical/electric counts are shown
         * only for a fleet that mixes both.
         */
        @JvmStatic
        fun from(state: FleetState): StationScreenState {
            val fleet = state.fleet
            val counts = if (fleet != null && state.usage?.mixed == true) CountPair(fleet.bikes, fleet.ebikes) else null
            return StationScreenState(state.station, counts, null, state.isFavourite, state.distance, state.updatedAt ?: fleet?.countedAt)
        }
    }
}
