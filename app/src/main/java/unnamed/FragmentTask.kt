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
            // The station details tasks (kinds 1 and 5 with a StationDetailsFragment) belong to
            // that screen's view model, which hands them its own work.
            else -> throw IllegalArgumentException("FragmentTask kind $kind has no task for ${owner.javaClass.simpleName}")
        }
    }
}
