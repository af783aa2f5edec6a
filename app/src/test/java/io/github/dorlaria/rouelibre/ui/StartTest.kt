/*
 * Robolectric tests of what MainActivity shows from its start on: the onboarding on a first
 * launch, the news for an older seen version, the opening screen, the settings action and the
 * snackbar priorities. Each test builds its own MainActivity and reads the screen through top(),
 * the fragment now in main_container. With no city installed, backToOpeningScreen gets past the
 * city finder to the StationMapFragment. Tests that should not meet the onboarding mark the
 * current version seen before the activity starts.
 */
package io.github.dorlaria.rouelibre.ui

import android.view.View
import androidx.fragment.app.Fragment
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LicencesFragment
import unnamed.OnboardingFragment
import unnamed.PreferencesHolder
import unnamed.SearchFragment
import unnamed.SettingsFragment
import unnamed.SnackbarPriority
import unnamed.StationMapFragment
import unnamed.WhatsNewFragment
import unnamed.idleUntil

/** The start from MainActivity: first launch, what's new, the opening screen, the settings action. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Read on each use, so it is the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication

    /** The settings store is a process-wide singleton: each test starts on its own app's files. */
    @Before
    fun freshSettingsStore() {
        PreferencesHolder.INSTANCE.instance = null
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    /** With no city installed the city finder opens over the opening screen; Back shows the latter. */
    private fun MainActivity.backToOpeningScreen(): StationMapFragment {
        idleUntil("city finder") { top() is SearchFragment }
        onBackPressedDispatcher.onBackPressed()
        // Waiting for the view, not only the fragment, makes sure the map screen is created before
        // it is returned and clicked.
        idleUntil("opening screen") { (top() as? StationMapFragment)?.view != null }
        return top() as StationMapFragment
    }

    @Test
    fun firstLaunchShowsOnboardingThenOpeningScreen() {
        val activity = start()
        idleUntil("onboarding") { activity.top() is OnboardingFragment }
        val onboarding = activity.top() as OnboardingFragment
        // The primary button is pressed once per entry of PAGES, which takes the onboarding to its
        // end.
        repeat(OnboardingFragment.PAGES.size) { onboarding.binding!!.primaryButton.performClick() }
        activity.backToOpeningScreen()
        // 10 is what marking the current version seen stores; the same value is expected after the
        // news in the next test.
        assertEquals(10, runBlocking { app.appRepository.settings().lastSeenVersion() })
        // The splash overlay is gone once its three start conditions hold.
        idleUntil("splash gone") { activity.findViewById<View>(R.id.splash).visibility == View.GONE }
    }

    @Test
    fun oldVersionWithNewsShowsWhatsNewThenTheStartGoesOn() {
        // With version 3 seen, newsSince drops the first three entries of R.array.whats_new and
        // lists those of versions 4 on, among them the "Dark theme." line checked below.
        runBlocking { app.appRepository.userPreferences.markCurrentVersionSeen(3) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("what's new") { controller.get().top() is WhatsNewFragment }
        // A rotation keeps the news it shows, without pushing them once more.
        val activity = controller.recreate().get()
        idleUntil("what's new again") { activity.top()?.view != null }
        assertTrue(texts(activity.top()!!.requireView()).contains("Dark theme."))
        // Back leaves the news as their Close button does: the version is seen, the start goes on.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.backToOpeningScreen()
        assertEquals(10, runBlocking { app.appRepository.settings().lastSeenVersion() })
    }

    @Test
    fun settingsActionReachesSettingsThenLicences() {
        runBlocking { app.appRepository.userPreferences.markCurrentVersionSeen() }
        val activity = start()
        val map = activity.backToOpeningScreen()
        map.requireView().findViewById<View>(R.id.stations_settings_button).performClick()
        idleUntil("settings") { activity.top() is SettingsFragment }
        (activity.top() as SettingsFragment).binding.licencesButton.performClick()
        // The wait ends only once the licences view holds the "Apache License" text, not merely
        // when the fragment is on top.
        idleUntil("licences") { (activity.top() as? LicencesFragment)?.view?.let { texts(it).contains("Apache License") } == true }
    }

    @Test
    fun snackbarOfLowerPriorityIsDropped() {
        runBlocking { app.appRepository.userPreferences.markCurrentVersionSeen() }
        val activity = start()
        activity.showSnackbar("answer", SnackbarPriority.Answer, null, null)
        activity.showSnackbar("refresh", SnackbarPriority.Refresh, null, null)
        idleUntil("answer shown") { texts(activity.window.decorView).contains("answer") }
        // Checked right after the answer shows: a Refresh snackbar sent while an Answer one is up
        // is not shown, while a second Answer replaces the first.
        assertTrue(!texts(activity.window.decorView).contains("refresh"))
        activity.showSnackbar("second answer", SnackbarPriority.Answer, null, null)
        idleUntil("equal priority replaces") { texts(activity.window.decorView).contains("second answer") }
    }

    /**
     * Joins the texts of all TextViews under view, depth first, with newlines between children, so
     * contains() on the result finds a text anywhere in the tree.
     */
    private fun texts(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
