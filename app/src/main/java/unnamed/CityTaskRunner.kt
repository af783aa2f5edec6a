/*
 * A suspend function object whose behaviour is chosen by caseIndex, with target cast to a
 * different type in each case. Case 0 reports one current location to an AddressLookup, and cases
 * 1 and 3 move a map camera with each location update. Case 2 stores the auto flag as the location
 * setting on the repository's io dispatcher. Any other index refreshes stations for a
 * CitySearchViewModel, marking it as loading while the refresh runs. A target of the wrong type
 * throws ClassCastException.
 */
package unnamed

import io.github.dorlaria.rouelibre.R
import kotlinx.coroutines.flow.update
// The station refresh's failure (the repository's Result.Error).
import unnamed.StationResult.Error as Failure
import kotlinx.coroutines.withContext

class CityTaskRunner(
    private val target: Any?,
    private val auto: Boolean,
    private val caseIndex: Int,
) : suspend (Any?) -> Unit {

    /**
     * For this constructor, auto is false.
     */
    constructor(target: BaseFragment, caseIndex: Int) : this(target, false, caseIndex)

    /** With the completion slot of compiled suspend lambdas, which is not used. */
    constructor(target: Any?, auto: Boolean, completion: Any?, caseIndex: Int) : this(target, auto, caseIndex)

    override suspend fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                val lookup = target as AddressLookup
                val host = lookup.host
                val point = try {
                    val fix = lookup.appGraph().locationSource.currentLocation(LocationSource.DEFAULT)
                    fix?.point
                } finally {
                    // onFinished runs whether currentLocation returns or throws, and before the
                    // result is handled.
                    lookup.onFinished(auto, false)
                }
                // A missing fix and a fix without a point are both reported as location_off.
                if (point == null) {
                    lookup.onError(host.getString(R.string.location_off))
                    return
                }
                lookup.onLocation(NamedPoint(point, host.getString(R.string.lookup_my_position)), auto)
            }
            1 -> {
                val content = target as JourneyFragment
                // arg must be a Boolean here. The collect call suspends until the update flow ends
                // or the coroutine is cancelled.
                val enabled = arg as Boolean
                if (enabled) {
                    val source = content.getAppGraph().locationSource
                    source.updates().collect { content.fitCamera(it) }
                }
            }
            2 -> {
                val repository = (target as SearchLauncher).getRepository()
                // auto is the value that gets stored.
                withContext(repository.dispatchers().io) { LocationSettings.setEnabled(auto) }
            }
            3 -> {
                val spot = target as StationMapFragment
                // Launched directly (the arg is then the scope), it follows the position.
                val enabled = arg as? Boolean ?: true
                if (enabled) {
                    val source = spot.getAppComponent().locationSource
                    source.updates().collect { spot.moveCamera(it) }
                }
            }
            else -> {
                val viewModel = target as CitySearchViewModel
                val state = viewModel.state
                state.update { it.copy(isLoading = true) }
                val result = viewModel.repository.refresh(auto)
                state.update { it.copy(isLoading = false) }
                // Only a Failure result is posted to errors; any other result only clears the
                // loading flag.
                if (result is Failure) {
                    viewModel.errors.post(result.error)
                }
            }
        }
    }
}
