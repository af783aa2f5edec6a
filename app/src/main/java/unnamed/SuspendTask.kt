/*
 * Writes one boolean setting through the owner's preferences when run as a coroutine block: kind 0
 * weather check, 1 onboarding completion, any other notifications.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Kotlin coroutine tasks
class SuspendTask(
    private val owner: SettingsFragment,
    private val enabled: Boolean,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.userPreferences.setWeatherCheckEnabled(enabled)
            1 -> owner.userPreferences.setOnboardingCompleted(enabled)
            else -> owner.userPreferences.setNotificationsEnabled(enabled)
        }
    }
}
