package unnamed

import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.launch

internal class LibreStationFragment(val activity: MainActivity, val fragment: StationMapFragment) {
    /** Collects the activity's shared state into the fragment; never returns normally. */
    suspend fun collectSharedState(): Nothing =
        activity.sharedStore.flow.collect(StationMapCollector(fragment, 4))

    /** Runs [collectSharedState] under the fragment's observed lifecycle. */
    suspend operator fun invoke() {
        // Collection follows the fragment's observed lifecycle, not the activity's.
        ValueHelpers.repeatWhileActive(fragment.observedLifecycle()) { collectSharedState() }
    }
}

/** Runs [LibreStationFragment] for the map's view, so the map follows the activity's selected city. */
fun followSelectedCity(fragment: StationMapFragment) {
    fragment.viewLifecycleOwner.lifecycleScope.launch { LibreStationFragment(fragment.requireActivity() as MainActivity, fragment)() }
}
