/*
 * Writes three boolean flags to the DataStore of UserPreferences, one key each; every setter runs
 * its own edit and suspends until it is done.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

// Switches of the settings screen that SuspendTask stores.

private val weatherCheckEnabled = booleanPreferencesKey("weather_check_enabled")
/**
 * The key strings are the stored names, so renaming one reads a different entry and loses values
 * saved under the old name.
 */
private val onboardingCompleted = booleanPreferencesKey("onboarding_completed")
private val notificationsEnabled = booleanPreferencesKey("notifications_enabled")

suspend fun UserPreferences.setWeatherCheckEnabled(enabled: Boolean) {
    dataStore.edit { it[weatherCheckEnabled] = enabled }
}

suspend fun UserPreferences.setOnboardingCompleted(completed: Boolean) {
    dataStore.edit { it[onboardingCompleted] = completed }
}

suspend fun UserPreferences.setNotificationsEnabled(enabled: Boolean) {
    dataStore.edit { it[notificationsEnabled] = enabled }
}
