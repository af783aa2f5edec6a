package unnamed

import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * A screen with an own-bike mode row and an on/off switch: the loaded values are kept here, and
 * the controls are refreshed through it.
 */
interface ToggleHost {
    /** The controls, or null while the screen has no view. */
    val binding: Views?
    var mode: BikeMode?
    var switchState: Boolean?

    fun viewModel(): Model

    /** Redraws the controls from [mode] and [switchState]. */
    fun refreshState()

    /** Enables or disables the controls that only apply while the switch is on. */
    fun refreshDependents()

    /** The views of the mode row, the switch and its summary. */
    interface Views {
        val modeGroup: View
        val enabledSwitch: View
        val summaryText: View
    }

    /** Where the values come from and go to. */
    interface Model {
        val modeFlow: Flow<BikeMode?>
        val switchFlow: Flow<Boolean?>

        fun saveMode(mode: BikeMode?)

        fun saveSwitch(enabled: Boolean)
    }
}
