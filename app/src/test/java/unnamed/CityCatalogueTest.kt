/*
 * Exercises the city catalogue's screens through MainActivity, with catalogue and data served by
 * StubServerRule: the finder and the settings city list, filtering and sorting, deleting a city,
 * and the proposal of the city the user is in. The activity is built lazily on first use, so a
 * test can write preferences, files or a location fix before the activity starts. The tests wait
 * for the UI with idleUntil conditions rather than fixed delays, and find rows by position under
 * the list's sort header.
 */
package unnamed

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The city catalogue's jobs, through MainActivity and the catalogue served by the stub server. */
@RunWith(RobolectricTestRunner::class)
class CityCatalogueTest {
    /**
     * Starts the stub server for each test and stops it afterwards.
     */
    @get:Rule val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val prefs get() = app.appRepository.userPreferences
    /**
     * Built on first access only; tests that store preferences or a fix before touching activity
     * have them in place when it starts.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** The settings store is one per process: a fresh one for each test's files. */
    @Before @After
    fun freshSettings() {
        // Runs before and after each test, so no test sees a store still bound to a previous
        // test's application.
        PreferencesHolder.INSTANCE.instance = null
    }

    /**
     * Waits until a fragment with the tag is attached, then returns its AlertDialog; any other
     * fragment or dialog type fails the cast.
     */
    private fun dialog(tag: String): AlertDialog {
        idleUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun finderListsTheCatalogueAndAPickedCityBecomesActive() {
        activity.showFragment(SearchFragment())
        // Rows appear only once the catalogue is loaded, and two are expected: Lyon and Nantes.
        idleUntil { (activity.findViewById<LinearLayout>(R.id.container_cities)?.childCount ?: 0) == 2 }
        val rows = activity.findViewById<LinearLayout>(R.id.container_cities)
        val lyon = (0 until 2).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_label).text.startsWith("Métropole de Lyon") }
        // By the time the rows show, the catalogue is already cached in the files directory.
        assertTrue(File(app.filesDir, "catalogue.json").isFile)
        lyon.findViewById<View>(R.id.btn_start_download).performClick()
        idleUntil { runBlocking { prefs.getActiveCityId() } == "lyon" }
    }

    /** The city list's names, in the order shown (below the sort header). */
    private fun cityNames(): List<String> =
        activity.findViewById<RecyclerView>(R.id.city_list)?.let { list -> rows(list).drop(1).map { it[0] } }.orEmpty()

    @Test
    fun settingsOpenTheCityListWhereAFilteredCityIsPickedAndBecomesActive() {
        activity.showFragment(SettingsFragment())
        idleUntil { activity.findViewById<View>(R.id.settings_cities_button) != null }
        activity.findViewById<View>(R.id.settings_cities_button).performClick()
        // Unfiltered, the list starts with Lyon, then Nantes.
        idleUntil { cityNames() == listOf("Métropole de Lyon", "Nantes Métropole") }
        // The lowercase filter still matches "Nantes Métropole".
        activity.findViewById<EditText>(R.id.city_search_input).setText("nantes")
        idleUntil { cityNames() == listOf("Nantes Métropole") }
        (activity.findViewById<RecyclerView>(R.id.city_list).getChildAt(1) as LinearLayout).getChildAt(0).performClick()
        idleUntil { runBlocking { prefs.getActiveCityId() } == "nantes" }
        // as a finder pick, it opens the city's datasets screen, over the settings
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is DatasetListFragment }
        // Popping the datasets screen must reveal the settings screen it was opened over.
        activity.supportFragmentManager.popBackStackImmediate()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is SettingsFragment)
    }

    @Test
    fun theCityListFilterShowsNoResultThenClearsAndItsHeaderTogglesTheSort() {
        activity.showFragment(CityListFragment())
        idleUntil { cityNames().size == 2 }
        // The message below shows the text without its surrounding spaces.
        activity.findViewById<EditText>(R.id.city_search_input).setText(" Zurich ")
        idleUntil { cityNames().isEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.city_no_result).visibility)
        assertEquals(app.getString(R.string.city_no_search_result, "Zurich"), activity.findViewById<TextView>(R.id.city_no_result_text).text.toString())
        activity.findViewById<View>(R.id.city_clear_search).performClick()
        idleUntil { cityNames().size == 2 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.city_no_result).visibility)
        // stations, most first (Lyon 13, Nantes 12); again: fewest first
        val header = activity.findViewById<RecyclerView>(R.id.city_list).getChildAt(0) as LinearLayout
        // The third header cell sorts by station count; the first click puts the most stations
        // first.
        header.getChildAt(2).performClick()
        idleUntil { cityNames() == listOf("Métropole de Lyon", "Nantes Métropole") }
        header.getChildAt(2).performClick()
        idleUntil { cityNames() == listOf("Nantes Métropole", "Métropole de Lyon") }
        // the toolbar's back closes the list
        val back = ArrayList<View>().apply { activity.findViewById<View>(R.id.toolbar).findViewsWithText(this, app.getString(R.string.button_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        back.single().performClick()
        idleUntil { activity.supportFragmentManager.fragments.none { it is CityListFragment } }
    }

    /** Location allowed, and the user's position at this point. */
    private fun fixAt(lat: Double, lon: Double) {
        // Fine location is granted, the GPS provider enabled and the fix stored as its last known
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    @Test
    fun theLocateButtonFiltersTheListToTheNearestCity() {
        activity.showFragment(CityListFragment())
        idleUntil { cityNames().size == 2 }
        // A point in Nantes, so the locate button should keep only Nantes Métropole.
        fixAt(47.2138, -1.5594)
        activity.findViewById<View>(R.id.city_locate_button).performClick()
        idleUntil { cityNames() == listOf("Nantes Métropole") }
    }

    @Test
    fun deletingTheActiveCityRemovesItsDataAndClearsIt() {
        runBlocking { prefs.setActiveCityId("nantes") }
        // A placeholder dataset file, so the test can check that deletion removes the city's whole
        // directory.
        val data = File(app.filesDir, "datasets/nantes/Addresses").apply { mkdirs() }
        File(data, "addresses.sqlite").writeText("x")
        activity.showFragment(CityListFragment())
        // Three items: the sort header and the two cities.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.city_list)?.adapter?.itemCount ?: 0) == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.city_list)
        // Adapter positions 1 and 2 are the two city rows; the one labelled Nantes is picked.
        val row = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView as LinearLayout }
            .single { (it.getChildAt(0) as TextView).text == "Nantes Métropole" }
        // The third cell of the row opens the deletion confirmation.
        row.getChildAt(2).performClick()
        dialog("city-deletion").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { prefs.getActiveCityId() } == null }
        assertFalse(File(app.filesDir, "datasets/nantes").exists())
    }

    @Test
    fun aFixInsideAnotherCityProposesIt() {
        runBlocking {
            prefs.setActiveCityId("nantes")
            // Loads the catalogue into the cache before any proposal is made.
            downloadCatalogue(app)
        }
        fixAt(45.7578, 4.832)
        runBlocking { activity.suggestCityHere() }
        // The message names the Lyon entry followed by "Lyon".
        val proposal = dialog("activity-city-here")
        assertEquals(app.getString(R.string.city_here_download_message, "Métropole de Lyon, Lyon"),
            proposal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting makes Lyon the active city and leaves no pending id behind.
        proposal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { prefs.getActiveCityId() } == "lyon" }
        assertNull(runBlocking { prefs.getPendingCityId() })
    }

    @Test
    fun aDeclinedProposalIsStoredSoThatItIsNotMadeAgain() {
        runBlocking {
            prefs.setActiveCityId("nantes")
            prefs.markCurrentVersionSeen()
            downloadCatalogue(app)
        }
        // The fix is stored before dialog() first touches activity, so the activity is built with
        // this position and the proposal comes from its start, with no direct call.
        fixAt(45.7578, 4.832)
        // Declining is expected to store "lyon" as the pending id.
        dialog("activity-city-here").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The stored id outlives the process: the next start's proposal check (shouldSuggestCity) skips it.
        idleUntil { runBlocking { prefs.getPendingCityId() } == "lyon" }
    }
}
