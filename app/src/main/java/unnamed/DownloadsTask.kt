package unnamed

import android.widget.Toast
import kotlin.coroutines.Continuation

/**
 * What the downloads view model asks of its fragment: kind 0 warns that a download uses mobile
 * data, kind 1 reports a finished or failed download (the value's text).
 */
class DownloadsTask(
    @JvmField val fragment: DownloadsFragment,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) {

    fun run(value: Any?) {
        if (!fragment.isAdded) return
        val context = fragment.requireContext()
        val text = when (kind) {
            0 -> context.getString(io.github.dorlaria.rouelibre.R.string.download_uses_mobile_data)
            else -> value.toString()
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
