package unnamed

import android.widget.CompoundButton
import android.widget.TextView
import io.github.dorlaria.rouelibre.R

/** Saves the own-bike switch and updates its summary and dependent controls. kind 1 is the only kind. */
class SwitchCheckedListener(
    private val kind: Int,
    private val host: ToggleHost,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        host.switchState = isChecked
        host.viewModel().saveSwitch(isChecked)
        (host.binding?.summaryText as TextView?)?.setText(if (isChecked) R.string.own_bike_on_summary else R.string.own_bike_off_summary)
        host.refreshState()
        host.refreshDependents()
    }
}
