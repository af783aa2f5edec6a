package io.github.dorlaria.rouelibre.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.ContrastMode
import unnamed.MapStyle
import unnamed.PreferencesHolder
import unnamed.SettingsFragment

/** The settings screen writes through UserPreferences, shows the stored choice again, applies theme and language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val prefs get() = app.appComponent().userPreferences

    @Before
    fun freshSettingsStore() {
        PreferencesHolder.INSTANCE.instance = null
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("never: $what")
    }

    private fun openSettings(activity: MainActivity): SettingsFragment {
        activity.showFragment(SettingsFragment())
        idleUntil("settings") { (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? SettingsFragment)?.binding != null }
        return activity.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsFragment
    }

    private fun startActivity(): MainActivity {
        runBlocking { prefs.markCurrentVersionSeen() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun choiceIsStoredAndShownAgain() {
        val activity = startActivity()
        var settings = openSettings(activity)
        settings.binding.rowC.findViewById<MaterialButton>(R.id.s15).performClick()
        idleUntil("opening screen stored") { runBlocking { prefs.secondFlow.first() } == MapStyle.StationList }
        activity.supportFragmentManager.popBackStack()
        settings = openSettings(activity)
        idleUntil("shown again") { settings.binding.rowC.checkedButtonId == R.id.s15 }

    }

    @Test
    fun languageResultSetsAppLocales() {
        val activity = startActivity()
        openSettings(activity)
        // Position 0 is the system default; position 1 the first supported locale.
        activity.supportFragmentManager.setFragmentResult("settings-language", Bundle().apply { putInt("selected-index", 1) })
        idleUntil("locales set") { !AppCompatDelegate.getApplicationLocales().isEmpty }
        assertEquals(unnamed.SupportedLocales.list()[0].language, AppCompatDelegate.getApplicationLocales()[0]!!.language)
    }
}
