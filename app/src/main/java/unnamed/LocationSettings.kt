package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the app may ask for the user's position on its own (for example to fill the origin).
 * Turned off when the user declines the permission, on again when they ask to be located.
 */
object LocationSettings {
    private val enabledState = MutableStateFlow(true)

    @JvmStatic
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabledState.value
}
