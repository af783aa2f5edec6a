package unnamed

import kotlin.coroutines.Continuation

/**
 * Small lookups over the object graph, chosen by kind: 0 the current city's configuration, 1 the
 * city id waiting for its data, 3 the active city id (the key the station feeds are resolved
 * with). completion is kept for callers that resume through it.
 */
class RepositoryLookup(
    @JvmField val owner: AppRepository,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : StationKeyProvider, StatusSource {

    suspend fun lookup(): Any? = when (kind) {
        0 -> owner.currentCity()
        1 -> owner.userPreferences.getPendingCityId()
        2 -> measuredFleet()
        3 -> owner.userPreferences.getActiveCityId()
        else -> throw IllegalStateException("Lookup kind $kind has no value")
    }

    /** Kind 3: the key the station feeds are resolved with. */
    override suspend fun getApiKey(): String? = lookup() as String?

    /** Kind 2: the fleet measured in the active city's feeds. */
    override suspend fun current(): StatusSnapshot? = lookup() as StatusSnapshot?

    /**
     * The active city's fleet before this run's measurements (nothing seen yet): each refresh
     * hands what it measured to StateSyncer, which merges it with the stored one. Null without a
     * city.
     */
    private suspend fun measuredFleet(): StatusSnapshot? {
        val cityId = owner.userPreferences.getActiveCityId() ?: return null
        return StatusSnapshot(cityId, BikeStatus(false, false, emptyMap()))
    }
}
