package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One station's data for its details page, found by id among the active city's stations. */
class StationDetailsSource(private val repository: StationRepository) {

    /** The station with its availability; null while it is unknown (e.g. before a refresh). */
    fun station(stationId: String): Flow<AvailabilityStateModel?> =
        repository.stations().map { list -> list.firstOrNull { it.station.id == stationId } }

    suspend fun refresh() = repository.refresh(true)
}
