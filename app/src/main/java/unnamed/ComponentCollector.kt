/*
 * Pushes stored setting values onto the controls of the settings screen. emit raises
 * SettingsFragment.initialized, picks the control by the runtime type of the value (a Boolean goes
 * to a switch chosen by index, each enum to its toggle row) and lowers the flag in finally, so the
 * flag is up only during one change. Values of other types change nothing.
 */
package unnamed

import com.google.android.material.materialswitch.MaterialSwitch
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.ToggleRow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows one stored setting on the settings screen: collector index 0, 3 and 4 set the switches
 * (unmetered downloads, hide empty, hide closed), the others check the button of the stored
 * choice. The choice listeners ignore these changes, as [SettingsFragment.initialized] is set
 * while they are made.
 */
class ComponentCollector(
    private val settings: SettingsFragment,
    private val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Without a binding the value is dropped before the flag is touched.
        val binding = settings.binding ?: return
        // Raised before the control changes, so the listeners that fire from isChecked or check
        // already see it.
        settings.initialized = true
        try {
            when (value) {
                is Boolean -> {
                    // Only index 0 and 3 are tested, so any other index, for example 4, falls to
                    // the hide-closed switch.
                    val switch = when (index) {
                        0 -> binding.unmeteredOnlySwitch
                        3 -> binding.hideEmptySwitch
                        else -> binding.hideOutOfServiceSwitch
                    } as MaterialSwitch
                    switch.isChecked = value
                }
                is ContrastMode -> (binding.themeRow as ToggleRow).check(
                    when (value) {
                        // Each when over an enum is an expression, so it must name every constant;
                        // a new constant will not compile until it gets a button id here.
                        ContrastMode.Light -> R.id.theme_light
                        ContrastMode.Dark -> R.id.theme_dark
                        ContrastMode.System -> R.id.theme_system
                    },
                )
                is DisplayOption -> (binding.unitsRow as ToggleRow).check(
                    when (value) {
                        DisplayOption.Metric -> R.id.units_metric
                        DisplayOption.UnitedStates -> R.id.units_us
                        DisplayOption.UnitedKingdom -> R.id.units_uk
                        DisplayOption.FollowSystem -> R.id.units_system
                    },
                )
                is MapStyle -> (binding.openingScreenRow as ToggleRow).check(
                    when (value) {
                        MapStyle.StationList -> R.id.opening_station_list
                        MapStyle.Map -> R.id.opening_map
                    },
                )
                is MotionStyle -> (binding.ownBikeRow as ToggleRow).check(
                    when (value) {
                        MotionStyle.Electric -> R.id.own_bike_electric
                        MotionStyle.Mechanical -> R.id.own_bike_mechanical
                    },
                )
                is ColorMode -> (binding.walkingPaceRow as ToggleRow).check(
                    when (value) {
                        ColorMode.Slow -> R.id.pace_slow
                        ColorMode.Brisk -> R.id.pace_brisk
                        ColorMode.Normal -> R.id.pace_normal
                    },
                )
            }
        } finally {
            // Cleared in finally, so a failed cast cannot leave the flag up and make the listeners
            // ignore the user's later taps.
            settings.initialized = false
        }
    }
}
