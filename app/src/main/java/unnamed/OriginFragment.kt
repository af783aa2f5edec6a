/*
 * Builds its view in code as a single TextView, filled from the screen view model: each emitted
 * label replaces the text, falling back to the origin's coordinates, then to an empty string.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Shows where a journey would start: the address nearest to the origin given in the arguments
 * (origin-latitude, origin-longitude).
 */
class OriginFragment : BaseFragment() {

    /**
     * Created on first access, in onCreateView.
     */
    private val viewModel: ScreenViewModel by lazy {
        ViewModelProvider(this, StationsFactory(this, 0))[ScreenViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        // The view lifecycle's scope ends the collection when the view is destroyed, so an old
        // TextView is not written to.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.originLabel.collect { label ->
                val origin = viewModel.origin
                text.text = label ?: origin?.let { "${it.latitude}, ${it.longitude}" } ?: ""
            }
        }
        return text
    }
}
