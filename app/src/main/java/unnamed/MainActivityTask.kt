/*
 * Runs one of four startup jobs for MainActivity, chosen by kind. Kind 0 finishes the activity
 * from ViewScopes.main, and kind 1 runs kind 0 through runWhileActive. Kind 2 marks the data ready
 * after 600 ms. Any other kind marks the startup check as done.
 */
package unnamed

import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainActivityTask(private val activity: MainActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            // collect suspends for as long as the flow keeps emitting, and finish is called for
            // every value, not just the first.
            0 -> ViewScopes.main.collect { activity.finish() }
            1 -> runWhileActive(activity) { MainActivityTask(activity, 0).run() }
            2 -> {
                delay(600L)
                activity.isDataReady = true
                activity.updateSystemBars()
            }
            else -> {
                // The start screen is only resolved when no city is installed
                if (!activity.checkCityInstalled()) {
                    activity.isStartupChecked = true
                    activity.updateSystemBars()
                    activity.resolveDestination()
                } else {
                    activity.isStartupChecked = true
                    activity.updateSystemBars()
                }
            }
        }
    }
}
