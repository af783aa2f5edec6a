/*
 * Opens a journey from a place handed in through the arguments, using the user's current position
 * as the other end. While the position is looked up, only a centred progress spinner shows. With a
 * fix, it writes both ends and an own-bike flag into a bundle and replaces itself with the journey
 * screen; without one, it shows a message and pops the back stack.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Starts a journey from one known end (arguments "received-origin-*" or "received-destination-*",
 * label, latitude and longitude): the other end is the user's position. Once it is known, the
 * journey screen takes this screen's place; without a position the screen closes with a message.
 */
class RouteFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val frame = FrameLayout(requireContext())
        // The spinner is the only content until the coroutine below replaces or closes the screen.
        frame.addView(ProgressBar(requireContext()), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, or with neither point readable, nothing is launched and the spinner
        // stays.
        val args = arguments ?: return
        val received = DrawableUtils.readPoint(args, "received-origin")
        val isOrigin = received != null
        // When both points are present, the origin wins and the destination argument is ignored.
        val known = received ?: DrawableUtils.readPoint(args, "received-destination") ?: return
        // The view lifecycle scope cancels the lookup if the view is destroyed before a fix
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            val graph = (requireActivity().application as RoueLibreApplication).appRepository
            // Waits at most ten seconds; a null result means no position was found in time.
            val fix = graph.locationSource.currentLocation(10.seconds)
            if (fix == null) {
                Toast.makeText(requireContext(), R.string.no_position, Toast.LENGTH_LONG).show()
                parentFragmentManager.popBackStack()
                return@launch
            }
            val here = JourneyEndpoint(fix.coordinates, getString(R.string.my_position))
            val journey = JourneyFragment()
            val bundle = Bundle()
            (if (isOrigin) known else here).writeToBundle(bundle, "origin")
            (if (isOrigin) here else known).writeToBundle(bundle, "destination")
            bundle.putBoolean("own-bike", false)
            journey.setArguments(bundle)
            // Replacing rather than adding keeps this screen from staying under the journey.
            FragmentTransaction(parentFragmentManager).replace(journey).commit()
        }
    }
}
