package unnamed

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit

/** Stores one settings choice; a theme choice is also applied at once. */
internal suspend fun UserPreferences.saveChoice(choice: Any) {
    dataStore.edit { prefs ->
        when (choice) {
            is ColorMode -> prefs[UserPreferences.walkingPace] = choice.key
            is ContrastMode -> prefs[UserPreferences.theme] = choice.key
            is DisplayOption -> prefs[UserPreferences.units] = choice.key
            is MapStyle -> prefs[UserPreferences.openingScreen] = choice.key
            is MotionStyle -> prefs[UserPreferences.ownBikeKind] = choice.key
            else -> throw IllegalArgumentException("not a settings choice: $choice")
        }
    }
    if (choice is ContrastMode) applyTheme(choice)
}

/** Applies the theme to the app's screens (MainActivity applies the stored one at its start). */
fun applyTheme(theme: ContrastMode) {
    AppCompatDelegate.setDefaultNightMode(
        when (theme) {
            ContrastMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
            ContrastMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            ContrastMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        },
    )
}
