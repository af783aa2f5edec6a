package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Runs [CityTaskRunner] kind 3 (the camera follows the user's position) for the map's view,
 * again each time the app's permission to locate the user ([LocationSettings.enabled]) changes.
 */
fun followPosition(fragment: StationMapFragment) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        LocationSettings.enabled.collectLatest { enabled -> CityTaskRunner(fragment, 3).invoke(enabled) }
    }
}
