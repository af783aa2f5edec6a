package unnamed

import java.time.Instant

/**
 * What the station list shows: the loaded stations (null before the first load), the search
 * text, whether a load is running, the selected station, how rows are shown and when the stations
 * were last updated.
 */
data class StationsState(
    @JvmField val stations: List<Station>? = null,
    @JvmField val query: String = "",
    @JvmField val isLoading: Boolean = false,
    @JvmField val selectedCity: String? = null,
    @JvmField val settings: ListSettings? = null,
    @JvmField val updatedAt: Instant? = null,
    /** The preferences: stations without bikes, and stations out of service, are left out. */
    @JvmField val hideEmpty: Boolean = false,
    @JvmField val hideOutOfService: Boolean = false,
) {
    /** Whether a refresh is running, as the list's refresh indicator names it. */
    @JvmField
    val refreshing: Boolean = isLoading

    /** The stations shown (see hideEmpty, hideOutOfService) whose name or postal code contains the search text, ignoring case. */
    fun visibleStations(): List<Station> {
        val all = (stations ?: return emptyList()).filter { station ->
            !(hideOutOfService && station.status() == ServiceStatus.OutOfService) &&
                !(hideEmpty && station.availability != null && station.availability.bikes + station.availability.ebikes == 0)
        }
        val text = query.trim()
        if (text.isEmpty()) return all
        return all.filter { station ->
            station.details.name.contains(text, ignoreCase = true) ||
                (station.details.postalCode?.contains(text, ignoreCase = true) ?: false)
        }
    }

    fun emptyReason(): EmptyReason = when {
        stations.isNullOrEmpty() -> EmptyReason.NoData
        visibleStations().isEmpty() -> EmptyReason.NoResults
        else -> EmptyReason.None
    }
}
