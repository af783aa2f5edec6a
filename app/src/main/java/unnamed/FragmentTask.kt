package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A task a screen launches in its view's scope. For the settings screen, kinds 0 to 3 store the
 * chosen own-bike kind, theme, units and walking pace.
 */
class FragmentTask(
    private val owner: Any,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1, 2, 3 -> {
                val settings = owner as SettingsFragment
                settings.getComponent().saveChoice(checkNotNull(value))
            }
            // Kind 5 follows the user's position for a station sheet: the area of each fix (its
            // accuracy around it) tells whether the user stands at the station. Kind 1 with a
            // StationDetailsFragment is handed to that screen's view model and not run here.
            5 -> {
                val sheet = owner as StationDetailsFragment
                sheet.getAppComponent().locationSource.updates().collect { fix ->
                    val radius = fix.accuracyMetres ?: DEFAULT_ACCURACY_METRES
                    val dLat = radius / METRES_PER_DEGREE
                    val dLon = radius / (METRES_PER_DEGREE * Math.cos(Math.toRadians(fix.coordinates.latitude)))
                    sheet.userPosition = GeoBounds(fix.coordinates.latitude - dLat, fix.coordinates.longitude - dLon, fix.coordinates.latitude + dLat, fix.coordinates.longitude + dLon)
                    sheet.currentState()?.let { sheet.render(it) }
                }
            }
            else -> throw IllegalArgumentException("FragmentTask kind $kind has no task for ${owner.javaClass.simpleName}")
        }
    }

    private companion object {
        const val METRES_PER_DEGREE = 111_320.0
        /** The area of a fix that tells no accuracy. */
        const val DEFAULT_ACCURACY_METRES = 25.0
    }
}
