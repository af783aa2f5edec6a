package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup

/** Saves the own-bike mode whose button gets checked. kind 0 is the only kind. */
class ModeCheckedListener(
    private val kind: Int,
    private val host: ToggleHost,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        val mode = when (checkedId) {
            2131296363 -> BikeMode.ONE
            2131296361 -> BikeMode.TWO
            else -> null
        }
        host.mode = mode
        host.viewModel().saveMode(mode)
        host.refreshState()
    }
}
