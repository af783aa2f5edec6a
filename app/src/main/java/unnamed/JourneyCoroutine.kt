package unnamed

import kotlinx.coroutines.flow.first

/**
 * Tasks of the journey screen, run in its view's lifecycle. Kind 1 loads the kind of the user's own
 * bike (its marker) and the city (its bounds keep the camera in the city); kind 4 follows the
 * user's position and shows it on the map.
 */
class JourneyCoroutine(
    private val fragment: JourneyFragment,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            1 -> {
                val graph = fragment.getAppGraph() as AppRepository
                val kind = graph.userPreferences.ownBikeKindFlow.first()
                fragment.motionStyle = MotionStyle.entries.firstOrNull { it == kind || it.key == kind } ?: MotionStyle.Mechanical
                fragment.onCityLoaded(graph.currentCity())
            }
            else -> {
                val source = fragment.getAppGraph().locationSource
                if (!source.hasPermission()) return
                source.updates().collect { fix -> fragment.onPosition(fix) }
            }
        }
    }
}
