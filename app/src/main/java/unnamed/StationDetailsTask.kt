package unnamed

import android.widget.Toast
import kotlin.coroutines.Continuation

/**
 * What the station page's view model asks of its fragment: kind 0 tells the user something (the
 * value's text), kind 1 closes the page (the station is gone).
 */
class StationDetailsTask(
    @JvmField val fragment: StationDetailsFragment,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) {

    fun run(value: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_SHORT).show()
            else -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
