/*
 * Robolectric tests of the active city's station list, filled from feeds that the stub server
 * reads from files. refreshed clicks Refresh, idles and returns every row's texts, and row finds
 * one of them by name. Through the list fragment's binding, the tests cover sorting, the bikes and
 * docks toggles, search, the hide filters set in the preferences DataStore, the fit of the control
 * row on a phone, a changed feed file, the measured fleet merged into the city state, and each
 * empty panel with its action button. Feed files are edited or deleted in place to change what the
 * next refresh sees.
 */
package unnamed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import io.github.dorlaria.rouelibre.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files

/** The station list of the active city, from the feeds the stub server serves. */
@RunWith(RobolectricTestRunner::class)
class StationListTest {

    /**
     * Rows exist only after a refresh, so each read goes through one.
     */
    private fun CitySearchFragment.refreshed(): List<List<String>> {
        binding!!.refreshButton.performClick()
        idle(40)
        return rows(binding!!.resultStationList)
    }

    /**
     * single fails when the name is missing or appears twice.
     */
    private fun List<List<String>>.row(name: String) = single { it[0] == name }

    @Test
    fun listShowsEveryStationWithItsCountsSearchToggleAndHiddenStations() = StationWorld().use { world ->
        val (_, list) = world.openList()
        val shown = list.refreshed()
        val names = shown.map { it[0] }
        // All 13 stations in the feed are listed, sorted by name without regard to case.
        assertEquals(13, names.size)
        assertEquals(names.sortedBy { it.lowercase() }, names)
        // Bikes: the mechanical ones (9 of 15 at Bellecour), with its postal code and capacity.
        assertEquals(listOf("Place Bellecour", "69002 · 30 spaces", "9"), shown.row("Place Bellecour").take(3))

        // The docks toggle switches the third text from bikes to free docks: 6 at Bellecour.
        list.binding!!.docksToggle.performClick()
        idle()
        assertEquals("6", rows(list.binding!!.resultStationList).row("Place Bellecour")[2])

        // The search matches by name, and only one name contains "part".
        list.binding!!.searchInput.setText("part")
        idle()
        assertEquals(listOf("Part-Dieu / Gare"), rows(list.binding!!.resultStationList).map { it[0] })
        // Clearing the search restores all rows before the filters are tried.
        list.binding!!.searchInput.setText("")

        // Hiding out-of-service stations drops Croix-Rousse and Perrache.
        runBlocking { world.app.appRepository.userPreferences.dataStore.edit { it[UserPreferences.hideOutOfServiceStations] = true } }
        idle()
        val inService = rows(list.binding!!.resultStationList).map { it[0] }
        assertEquals(names - listOf("Croix-Rousse / Place", "Perrache"), inService)
        // Hiding empty stations also drops Terreaux, so the two filters combine.
        runBlocking { world.app.appRepository.userPreferences.dataStore.edit { it[UserPreferences.hideEmptyStations] = true } }
        idle()
        assertEquals(inService - "Terreaux / Hôtel de Ville", rows(list.binding!!.resultStationList).map { it[0] })
    }

    /** On a 411 dp phone every control of the row is on screen on one line; Refresh loads, By distance then By name re-sort. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theRowOfControlsFitsThePhoneAndItsSortButtonsReSort() = StationWorld().use { world ->
        world.locate(45.749, 4.8268)
        val (activity, list) = world.openList()
        val b = list.binding!!
        val screen = activity.window.decorView
        // The settings button lives in the activity rather than the binding, so it is found by id.
        for (button in listOf(b.bikesToggle, b.docksToggle, activity.findViewById<TextView>(R.id.stations_settings_button), b.locateButton, b.refreshButton, b.sortByNameButton, b.sortByDistanceButton)) {
            val at = IntArray(2).also { button.getLocationOnScreen(it) }
            // Each control must lie fully on the screen and fit on one line; the message names the
            // control and its position.
            assertTrue("${button.text} at ${at.toList()}", at[0] >= 0 && at[0] + button.width <= screen.width && at[1] + button.height <= screen.height && button.lineCount == 1)
        }
        assertEquals("Refresh", b.refreshButton.text.toString())
        // The name order after a refresh is kept to check that By name restores it.
        val byName = list.refreshed().map { it[0] }
        b.sortByDistanceButton.performClick()
        idle()
        assertEquals("Perrache", rows(b.resultStationList)[0][0])
        b.sortByNameButton.performClick()
        idle()
        assertEquals(byName, rows(b.resultStationList).map { it[0] })
    }

    @Test
    fun refreshShowsTheChangedFeedAndTheUpdateSummary() = StationWorld().use { world ->
        val (_, list) = world.openList()
        // Nothing loaded yet: the empty panel.
        assertEquals(View.VISIBLE, list.binding!!.emptyPanel.visibility)
        // Bellecour shows its 9 mechanical bikes after the first refresh.
        assertEquals("9", list.refreshed().row("Place Bellecour")[2])
        assertEquals(View.GONE, list.binding!!.emptyPanel.visibility)
        assertEquals("Updated just now", list.binding!!.summary.text.toString())

        val status = world.feed("station_status")
        // replaceFirst changes only the first "count": 9 in the file, the one shown as Bellecour's
        // bikes.
        Files.writeString(status, Files.readString(status).replaceFirst("\"count\": 9", "\"count\": 4"))
        assertEquals("4", list.refreshed().row("Place Bellecour")[2])
    }

    @Test
    fun refreshMergesTheMeasuredFleetIntoTheCityState() = StationWorld().use { world ->
        val (_, list) = world.openList()
        list.refreshed()
        // The fleet is stored per city id and must exist after one refresh.
        val fleet = runBlocking { world.app.appRepository.userPreferences.getMeasuredFleet("lyon") }!!
        // Mechanical bikes and e-bikes seen, each vehicle type with its propulsion.
        assertTrue(fleet.hasMechanicalBikes && fleet.hasElectricBikes)
        // Each vehicle type id is recorded with the propulsion it has in the feed.
        assertEquals(mapOf("bike" to FleetEntry("walking"), "ebike" to FleetEntry("dock")), fleet.fleet)
    }

    @Test
    fun emptyStatesLeadToTheirActions() = StationWorld().use { world ->
        val activity = firstLaunch()
        // The finder closed without a pick: no city, so the panel asks for one and its button goes to the search field.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CitySearchFragment>().single()
        val b = list.binding!!
        // panel returns the empty panel's texts only while it is visible, so an empty list means
        // it is hidden.
        fun panel() = if (b.emptyPanel.visibility == View.VISIBLE) texts(b.emptyPanel) else emptyList()
        assertEquals(listOf("No city selected", "Choose a city to see its stations.", "Choose a city"), panel())
        // The panel's action button puts the focus in the search field.
        b.actionButton.performClick()
        assertTrue(b.searchInput.hasFocus())

        // A city made active elsewhere turns the panel to Refresh at once; a failed feed leaves it there with the error.
        runBlocking { world.app.appRepository.userPreferences.setActiveCityId("lyon") }
        // The panel switches to Refresh without any click once the preference changes.
        idle()
        assertEquals(listOf("No stations", "Station data has not been loaded yet.", "Refresh"), panel())
        // Deleting the information feed makes the next refresh fail; its text is kept to restore
        // it.
        val info = world.feed("station_information")
        val saved = Files.readString(info)
        Files.delete(info)
        b.actionButton.performClick()
        idle(40)
        // After the failure the panel still offers Refresh.
        assertEquals("Refresh", panel().last())
        // The failure appears as a snackbar with the missing-feed message.
        assertEquals("The bike-share feed was not found.", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // With the feed restored, the same button loads all 13 stations and hides the panel.
        Files.writeString(info, saved)
        b.actionButton.performClick()
        idle(40)
        assertEquals(13, rows(b.resultStationList).size)
        assertEquals(emptyList<String>(), panel())

        // A search that matches nothing offers to clear it, which shows every station again.
        b.searchInput.setText("zzz")
        idle()
        // The panel quotes the search text.
        assertEquals(listOf("No results", "No station matches “zzz”.", "Clear search"), panel())
        b.actionButton.performClick()
        idle()
        // Clearing empties the field and brings back all 13 rows.
        assertEquals("" to 13, b.searchInput.text.toString() to rows(b.resultStationList).size)

        // Near me from outside the city's area: the list says so.
        shadowOf(world.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = world.app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fix at latitude 48.85, longitude 2.35 lies outside Lyon's area; both of its times are
        // set to now.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35; accuracy = 10f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        b.locateButton.performClick()
        idle()
        // Near me shows a snackbar naming the city's area instead of sorting.
        assertEquals("This place is outside the area covered in Métropole de Lyon.", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }
}
