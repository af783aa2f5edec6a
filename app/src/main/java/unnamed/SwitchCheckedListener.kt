package unnamed

import android.widget.CompoundButton
import android.widget.TextView

/** Saves the own-bike switch and updates its summary and dependent controls. kind 1 is the only kind. */
class SwitchCheckedListener(
    private val kind: Int,
    private val host: ToggleHost,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        host.switchState = isChecked
        host.viewModel().saveSwitch(isChecked)
        (host.binding?.summaryText as TextView?)?.setText(if (isChecked) 2131755241 else 2131755240)
        host.refreshState()
        host.refreshDependents()
    }
}
