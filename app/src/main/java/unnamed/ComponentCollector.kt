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
        val binding = settings.binding ?: return
        settings.initialized = true
        try {
            when (value) {
                is Boolean -> {
                    val switch = when (index) {
                        0 -> binding.switchC
                        3 -> binding.switchA
                        else -> binding.switchB
                    } as MaterialSwitch
                    switch.isChecked = value
                }
                is ContrastMode -> (binding.rowA as ToggleRow).check(
                    when (value) {
                        ContrastMode.Light -> R.id.s1
                        ContrastMode.Dark -> R.id.s30
                        ContrastMode.System -> R.id.s100
                    },
                )
                is DisplayOption -> (binding.rowB as ToggleRow).check(
                    when (value) {
                        DisplayOption.Metric -> R.id.s1000
                        DisplayOption.UnitedStates -> R.id.s100_2
                        DisplayOption.UnitedKingdom -> R.id.s200
                        DisplayOption.FollowSystem -> R.id.s300
                    },
                )
                is MapStyle -> (binding.rowC as ToggleRow).check(
                    when (value) {
                        MapStyle.StationList -> R.id.s15
                        MapStyle.Map -> R.id.s2
                    },
                )
                is MotionStyle -> (binding.rowD as ToggleRow).check(
                    when (value) {
                        MotionStyle.Electric -> R.id.s3
                        MotionStyle.Mechanical -> R.id.s4
                    },
                )
                is ColorMode -> (binding.rowE as ToggleRow).check(
                    when (value) {
                        ColorMode.Slow -> R.id.s5
                        ColorMode.Brisk -> R.id.s6
                        ColorMode.Normal -> R.id.s7
                    },
                )
            }
        } finally {
            settings.initialized = false
        }
    }
}
