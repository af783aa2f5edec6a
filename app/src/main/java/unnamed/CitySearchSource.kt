package unnamed

/**
 * The store CitySearchFlow initialises: fetch reads its current data (from cache when allowed) and
 * clock tells the version of what is stored.
 */
interface CitySearchSource {
    suspend fun fetch(canUseCache: Boolean): SearchSnapshot

    fun clock(): VersionClock
}

/** The version counter of a store. */
fun interface VersionClock {
    suspend fun delayTicks(): Int
}

/** The initialisation handlers still to run on a store; null once they have run. */
class HandlerQueue(var handlers: List<suspend (ObserverCollector) -> Unit>?)

/** What an initialisation handler writes a new value to. */
interface ObserverCollector {
    suspend fun emit(value: Any?)
}
