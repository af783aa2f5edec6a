package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Receives the journey screen's values while its view is started: kind 0 the origin, 1 the
 * destination, 2 the planner's state.
 */
class FlowObserver(
    @JvmField val fragment: JourneyFragment,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.onEndpointChanged(value as JourneyEndpoint?, true)
            1 -> fragment.onEndpointChanged(value as JourneyEndpoint?, false)
            else -> fragment.onStateChanged(value as SelectionState)
        }
    }

    /** Collects flow into this observer in the view's lifecycle, from start to stop. */
    fun observe(flow: Flow<*>) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(this@FlowObserver)
            }
        }
    }
}
