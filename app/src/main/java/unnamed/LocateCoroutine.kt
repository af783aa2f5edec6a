package unnamed

import kotlin.time.Duration.Companion.seconds

/**
 * "Locate me" of the journey screen (kind 2): waits up to ten seconds for a position fix, then makes
 * it the origin, labelled "My position". Without a fix the user is told.
 */
class LocateCoroutine(
    private val fragment: JourneyFragment,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        fragment.showLocating(true, true)
        val fix = try {
            fragment.getAppGraph().locationSource.currentLocation(10.seconds)
        } finally {
            fragment.showLocating(true, false)
        }
        if (fix == null) {
            fragment.showMessage(fragment.getString(io.github.dorlaria.rouelibre.R.string.no_position))
            return
        }
        fragment.acceptEndpoint(
            JourneyEndpoint(fix.coordinates, fragment.getString(io.github.dorlaria.rouelibre.R.string.my_position)),
            true,
        )
    }
}
