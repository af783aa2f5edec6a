package unnamed

import io.github.dorlaria.rouelibre.ui.MainActivity

internal class LibreStationFragment(val activity: MainActivity, val fragment: StationMapFragment) {
    /** Collects the activity's shared state into the fragment; never returns normally. */
    suspend fun collectSharedState(): Nothing =
        activity.sharedStore.flow.collect(StationMapCollector(fragment, 4))

    /** Runs [collectSharedState] under the fragment's observed lifecycle. */
    suspend operator fun invoke() {
        // Collection follows the fragment's observed lifecycle, not the activity's.
        Objects2.repeatWhileActive(fragment.observedLifecycle()) { collectSharedState() }
    }
}
