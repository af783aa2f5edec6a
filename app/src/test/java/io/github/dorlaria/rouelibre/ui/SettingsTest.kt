/*
 * Robolectric tests of SettingsFragment inside MainActivity. Each test starts the activity with
 * the current version already marked seen, opens the settings screen and clicks its controls. It
 * then waits through idleUntil until the value reaches the DataStore behind UserPreferences, or
 * until the screen shows it. Reopening a fresh SettingsFragment after a pop checks that the screen
 * reads the stored choice back.
 */
package io.github.dorlaria.rouelibre.ui

import android.content.DialogInterface
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ContrastMode
import unnamed.MapStyle
import unnamed.OnboardingFragment
import unnamed.PreferencesHolder
import unnamed.SettingsFragment
import unnamed.UserPreferences
import unnamed.idleUntil

/** The settings screen writes through UserPreferences, shows the stored choice again, applies theme and language, resets all. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val prefs get() = app.appRepository.userPreferences

    /**
     * Runs before and after each test. Dropping the held settings store makes the next read open
     * this test's own store. The night mode reset keeps a dark theme set here out of the next
     * test, since AppCompatDelegate's default night mode is process-wide.
     */
    @Before
    @After
    fun freshSettingsStore() {
        PreferencesHolder.INSTANCE.instance = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Shows a new settings screen and waits until its binding exists, so callers can click its
     * views at once.
     */
    private fun openSettings(activity: MainActivity): SettingsFragment {
        activity.showFragment(SettingsFragment())
        idleUntil("settings") { (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? SettingsFragment)?.binding != null }
        return activity.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsFragment
    }

    private fun startActivity(): MainActivity {
        // Marking the current version seen lets the start skip the onboarding and the news, which
        // StartTest shows come up otherwise.
        runBlocking { prefs.markCurrentVersionSeen() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun choiceIsStoredAndShownAgain() {
        val activity = startActivity()
        var settings = openSettings(activity)
        settings.binding.openingScreenRow.findViewById<MaterialButton>(R.id.opening_station_list).performClick()
        // The click is stored asynchronously, so the test waits on the flow's first value instead
        // of checking once.
        idleUntil("opening screen stored") { runBlocking { prefs.openingScreenFlow.first() } == MapStyle.StationList }
        activity.supportFragmentManager.popBackStack()
        // A fresh fragment after the pop can only show StationList by reading it back from the
        // store.
        settings = openSettings(activity)
        idleUntil("shown again") { settings.binding.openingScreenRow.checkedButtonId == R.id.opening_station_list }
    }

    @Test
    fun storedThemeTakesEffectAtStart() {
        // Writes the theme key straight into the DataStore before the activity exists, so only the
        // start path can apply it.
        runBlocking { prefs.dataStore.edit { it[UserPreferences.theme] = ContrastMode.Dark.key } }
        val activity = startActivity()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // uiMode also carries the UI mode type bits; the mask keeps only the night bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun resetAfterConfirmationClearsTheStoreAndStartsOver() {
        val activity = startActivity()
        val settings = openSettings(activity)
        settings.binding.openingScreenRow.findViewById<MaterialButton>(R.id.opening_station_list).performClick()
        idleUntil("opening screen stored") { runBlocking { prefs.openingScreenFlow.first() } == MapStyle.StationList }
        settings.binding.resetButton.performClick()
        // The reset click opens a confirmation dialog, and idling the main looper lets it show
        // before its positive button is pressed.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("onboarding") { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OnboardingFragment }
        // After the reset the opening screen reads back as its default MapStyle.Map and the last
        // seen version as 0. The back stack is also empty, so the app starts over at the
        // onboarding.
        assertEquals(MapStyle.Map, runBlocking { prefs.openingScreenFlow.first() })
        assertEquals(0, runBlocking { prefs.lastSeenVersion() })
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun eachHideSwitchShowsAndStoresItsOwnSetting() {
        val activity = startActivity()
        openSettings(activity).binding.hideEmptySwitch.performClick()
        idleUntil("hide empty stored") { runBlocking { prefs.dataStore.data.first()[UserPreferences.hideEmptyStations] } == true }
        activity.supportFragmentManager.popBackStack()
        val settings = openSettings(activity)
        idleUntil("shown again") { settings.binding.hideEmptySwitch.isChecked }
        assertFalse(settings.binding.hideOutOfServiceSwitch.isChecked)
        // assertNotEquals(true) passes whether the key is unset (null) or false; only the switch
        // that was clicked may store true.
        assertNotEquals(true, runBlocking { prefs.dataStore.data.first()[UserPreferences.hideOutOfServiceStations] })
    }

    @Test
    fun resetAppliesTheDefaultThemeAtOnce() {
        runBlocking { prefs.markCurrentVersionSeen() }
        // The controller is kept and controller.get() is read at each step, since a night mode
        // change can make AppCompat recreate the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettings(controller.get()).binding.themeRow.findViewById<MaterialButton>(R.id.theme_dark).performClick()
        idleUntil("dark theme") { controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }
        (controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as SettingsFragment).binding.resetButton.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Under Robolectric the application shares the activity's configuration (dark here): the theme mode set is checked.
        idleUntil("default theme") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }
    }

    @Test
    fun languageChooserSetsAppLocales() {
        val activity = startActivity()
        openSettings(activity).binding.languageButton.performClick()
        ShadowLooper.idleMainLooper()
        // Position 0 is the system default; position 1 the first supported locale.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The application locales stay empty until the chooser sets one, so this waits for the
        // item click to take effect. The assertion below then checks that item 1 maps to the first
        // supported locale.
        idleUntil("locales set") { !AppCompatDelegate.getApplicationLocales().isEmpty }
        assertEquals(unnamed.SupportedLocales.list()[0].language, AppCompatDelegate.getApplicationLocales()[0]!!.language)
    }
}
