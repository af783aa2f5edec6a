package unnamed

import kotlin.coroutines.Continuation

/**
 * What the city data source asks the graph: kind 0 is the active city id, so that the data source
 * knows which city's datasets are current.
 */
class RepositoryCallback(
    @JvmField val owner: AppRepository,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) {

    suspend fun activeCityId(): String? = when (kind) {
        0 -> owner.userPreferences.getActiveCityId()
        else -> throw IllegalStateException("Callback kind $kind has no value")
    }
}
