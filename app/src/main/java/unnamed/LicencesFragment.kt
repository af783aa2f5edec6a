/*
 * Shows the app's licence text in a selectable, padded TextView inside a ScrollView. onCreateView
 * builds the views and keeps the TextView, onViewCreated loads the text on the IO dispatcher and
 * sets it, and onDestroyView drops the reference.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The open-source licences of the app: every file of assets/licences, in name order, each headed
 * by its name (read by [CoroutineTask] kind 2).
 */
class LicencesFragment : Fragment() {
    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels, e.g. density 2.0 gives 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val body = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            setTextIsSelectable(true)
        }
        text = body
        return ScrollView(context).apply { addView(body) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels the load if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val licences = withContext(Dispatchers.IO) {
                CoroutineTask(this@LicencesFragment, null, 2).invokeSuspend(kotlin.Unit) as String
            }
            text?.text = licences
        }
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the destroyed view's TextView alive.
        text = null
        super.onDestroyView()
    }
}
