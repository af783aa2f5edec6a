package unnamed

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.location.Location
import android.location.LocationManager
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** Issue 7: one station's sheet, opened from a row of the station list. */
@RunWith(RobolectricTestRunner::class)
class StationDetailsTest {

    /** Opens the list, refreshes it and clicks the row of the station; returns the sheet. */
    private fun StationWorld.openSheet(name: String): Pair<io.github.dorlaria.rouelibre.ui.MainActivity, StationDetailsFragment> {
        val (activity, list) = openList()
        list.binding!!.fourthButton.performClick()
        idle(40)
        val view = list.binding!!.resultStationList
        rows(view)
        (0 until view.childCount).map { view.getChildAt(it) }.single { texts(it)[0] == name }.performClick()
        idle(30)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<StationDetailsFragment>().single()
    }

    @Test
    fun sheetShowsTheStationFromItsRow() = StationWorld().use { world ->
        val (_, sheet) = world.openSheet("Part-Dieu / Gare")
        val b = sheet.binding!!
        assertEquals("Part-Dieu / Gare", b.stationName.text.toString())
        assertEquals("25 mechanical, 15 electric", b.extraInfo.text.toString())
        assertEquals("In service", b.statusText.text.toString())
        assertEquals("40 docks in all · updated just now", b.lastUpdated.text.toString())
    }

    @Test
    fun outOfServiceStatusTellsHowLongWhenHoursOld() = StationWorld().use { world ->
        val status = world.feed("station_status")
        val now = java.time.Instant.now().epochSecond
        Files.writeString(status, Files.readString(status)
            .replace("\"last_reported\": 1748833200", "\"last_reported\": ${now - 3 * 3600 - 60}")
            .replace("\"last_reported\": 1748592000", "\"last_reported\": ${now - 20 * 60}"))
        val (activity, sheet) = world.openSheet("Croix-Rousse / Place")
        assertEquals("Out of service for 3 h", sheet.binding!!.statusText.text.toString())
        sheet.dismiss()
        idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CitySearchFragment>().single().binding!!.resultStationList
        rows(list)
        (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it)[0] == "Perrache" }.performClick()
        idle(30)
        val second = activity.supportFragmentManager.fragments.filterIsInstance<StationDetailsFragment>().single()
        assertEquals("Out of service", second.binding!!.statusText.text.toString())
    }

    @Test
    fun favouriteToggleKeepsTheOrderAndReadsTheLegacySet() = StationWorld().use { world ->
        val prefs = world.app.appRepository.userPreferences.dataStore
        runBlocking { prefs.edit { it[stringSetPreferencesKey("favourite_station_ids")] = setOf("2010") } }
        val (_, sheet) = world.openSheet("Part-Dieu / Gare")
        val button = sheet.binding!!.favoriteButton
        assertEquals(sheet.getString(2131755503), button.contentDescription)
        button.performClick()
        idle(20)
        assertEquals("2010\n2005", runBlocking { prefs.data.first()[UserPreferences.favouriteStationIdsOrdered] })
        assertEquals(sheet.getString(2131755504), button.contentDescription)
    }

    @Test
    fun planFromTheStationUnlessTheUserStandsThere() = StationWorld().use { world ->
        shadowOf(world.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = world.app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (activity, sheet) = world.openSheet("Place Bellecour")
        assertTrue(sheet.binding!!.originButton.isEnabled)

        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.7575; longitude = 4.833; accuracy = 10f; time = System.currentTimeMillis()
        })
        idle(10)
        assertFalse(sheet.binding!!.originButton.isEnabled || sheet.binding!!.destinationButton.isEnabled)

        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.7603; longitude = 4.8587; accuracy = 10f; time = System.currentTimeMillis()
        })
        idle(10)
        var route: RouteFragment? = null
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is RouteFragment) route = f
            }
        }, true)
        sheet.binding!!.originButton.performClick()
        // The journey screen's own view model is another issue's: only its opening is checked here.
        runCatching { idle(20) }
        assertEquals("Place Bellecour", route!!.requireArguments().getString("received-origin-label"))
        assertEquals(45.7575, route!!.requireArguments().getDouble("received-origin-latitude"), 0.0)
    }

    @Test
    fun favouritesArePickedInTheirOrder() = StationWorld().use { world ->
        runBlocking { world.app.appRepository.userPreferences.dataStore.edit { it[UserPreferences.favouriteStationIdsOrdered] = "2010\n2001" } }
        val (activity, list) = world.openList()
        list.binding!!.fourthButton.performClick()
        idle(40)
        var chosen: android.os.Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("chosen-favourite-station", activity) { _, result -> chosen = result }
        val picker = FavouritesDialog().apply { arguments = android.os.Bundle().apply { putBoolean("is-origin", false) } }
        picker.show(activity.supportFragmentManager, "favoris")
        idle(20)
        val items = (picker.dialog as androidx.appcompat.app.AlertDialog).listView
        assertEquals(listOf("Parc de la Tête d'Or / Churchill", "Place Bellecour"), (0 until items.adapter.count).map { items.adapter.getItem(it) })
        items.onItemClickListener!!.onItemClick(items, null, 1, 1)
        idle()
        assertEquals("Place Bellecour", chosen!!.getString("point-label"))
        assertFalse(chosen!!.getBoolean("is-origin"))
    }
}
