package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup
import io.github.dorlaria.rouelibre.R

/** Saves the own-bike mode whose button gets checked. kind 0 is the only kind. */
class ModeCheckedListener(
    private val kind: Int,
    private val host: ToggleHost,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        val mode = when (checkedId) {
            R.id.own_bike_mode_one -> BikeMode.ONE
            R.id.own_bike_mode_two -> BikeMode.TWO
            else -> null
        }
        host.mode = mode
        host.viewModel().saveMode(mode)
        host.refreshState()
    }
}
