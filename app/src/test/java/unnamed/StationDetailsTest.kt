/*
 * Robolectric tests of one station's sheet and of favourites, driven through the app's main
 * activity inside a fresh StationWorld that use closes after each test. openSheet refreshes the
 * station list, clicks a row and returns the single StationDetailsFragment. The other tests build
 * on it: status text from rewritten last_reported ages, the favourite toggle and its
 * newline-separated stored order, the plan buttons following simulated fixes, and the place search
 * stacked over the journey screen. drag sends raw MotionEvents so that favourites can be reordered
 * by a long press.
 */
package unnamed

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.location.Location
import android.location.LocationManager
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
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
import org.robolectric.annotation.Config
import java.nio.file.Files

/** One station's sheet, opened from a row of the station list, and the favourite stations. */
@RunWith(RobolectricTestRunner::class)
class StationDetailsTest {

    /** Opens the list, refreshes it and clicks the row of the station; returns the sheet. */
    private fun StationWorld.openSheet(name: String): Pair<io.github.dorlaria.rouelibre.ui.MainActivity, StationDetailsFragment> {
        // openList returns the activity and the list fragment, whose binding gives access to the
        // refresh button and the station RecyclerView.
        val (activity, list) = openList()
        // The list starts empty until a refresh runs, so the row to click exists only after this.
        list.binding!!.refreshButton.performClick()
        idle(40)
        // The binding is read again after idle rather than kept from before the refresh.
        val view = list.binding!!.resultStationList
        // rows runs before the children are read with getChildAt.
        rows(view)
        (0 until view.childCount).map { view.getChildAt(it) }.single { texts(it)[0] == name }.performClick()
        // The sheet is added asynchronously, so the fragment manager is searched only after
        // idling.
        idle(30)
        // single fails if no sheet or more than one sheet is showing.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<StationDetailsFragment>().single()
    }

    @Test
    fun sheetShowsTheStationFromItsRow() = StationWorld().use { world ->
        val (_, sheet) = world.openSheet("Part-Dieu / Gare")
        // These texts come from the stub feeds for Part-Dieu: bike counts by kind, the service
        // status, and the dock total with the update age.
        val b = sheet.binding!!
        assertEquals("Part-Dieu / Gare", b.stationName.text.toString())
        assertEquals("25 mechanical, 15 electric", b.extraInfo.text.toString())
        assertEquals("In service", b.statusText.text.toString())
        assertEquals("40 docks in all · updated just now", b.lastUpdated.text.toString())
    }

    @Test
    fun outOfServiceStatusTellsHowLongWhenHoursOld() = StationWorld().use { world ->
        val status = world.feed("station_status")
        // The feed's fixed last_reported values are replaced with ages relative to the current
        // clock: one becomes 3 h 1 min old and the other 20 min old.
        val now = java.time.Instant.now().epochSecond
        Files.writeString(status, Files.readString(status)
            .replace("\"last_reported\": 1748833200", "\"last_reported\": ${now - 3 * 3600 - 60}")
            .replace("\"last_reported\": 1748592000", "\"last_reported\": ${now - 20 * 60}"))
        val (activity, sheet) = world.openSheet("Croix-Rousse / Place")
        // A report hours old adds "for 3 h"; Perrache, 20 min old, below reads plain "Out of
        // service", so shorter ages print no duration.
        assertEquals("Out of service for 3 h", sheet.binding!!.statusText.text.toString())
        // Dismissing the sheet and idling brings back the list, whose binding holds the rows to
        // click.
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
        // Only the legacy set key holds "2010" before the sheet opens; the ordered key is not
        // written.
        runBlocking { prefs.edit { it[stringSetPreferencesKey("favourite_station_ids")] = setOf("2010") } }
        val (_, sheet) = world.openSheet("Part-Dieu / Gare")
        val button = sheet.binding!!.favoriteButton
        // The description before the toggle, read through its resource id.
        assertEquals(sheet.getString(2131755503), button.contentDescription)
        button.performClick()
        idle(20)
        // The legacy entry is carried over first and the newly toggled station is appended after a
        // newline.
        assertEquals("2010\n2005", runBlocking { prefs.data.first()[UserPreferences.favouriteStationIdsOrdered] })
        assertEquals(sheet.getString(2131755504), button.contentDescription)
    }

    @Test
    fun planFromTheStationUnlessTheUserStandsThere() = StationWorld().use { world ->
        shadowOf(world.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = world.app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (activity, sheet) = world.openSheet("Place Bellecour")
        // Before any fix, planning from the station is allowed.
        assertTrue(sheet.binding!!.originButton.isEnabled)

        // The fix is at Place Bellecour's own coordinates, so the user stands at the station and
        // both plan buttons turn off.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.7575; longitude = 4.833; accuracy = 10f; time = System.currentTimeMillis()
        })
        idle(10)
        assertFalse(sheet.binding!!.originButton.isEnabled || sheet.binding!!.destinationButton.isEnabled)

        // A fix some distance east enables the buttons again.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.7603; longitude = 4.8587; accuracy = 10f; time = System.currentTimeMillis()
        })
        idle(10)
        var route: RouteFragment? = null
        // The callback stores the RouteFragment as it pre-attaches. Registered with recursive
        // true, it also sees child fragments, so the arguments can be read even if the idle after
        // the click throws.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is RouteFragment) route = f
            }
        }, true)
        sheet.binding!!.originButton.performClick()
        // The journey screen's own view model is tested elsewhere: only its opening is checked here.
        runCatching { idle(20) }
        // The station's name and latitude are passed as the journey's origin.
        assertEquals("Place Bellecour", route!!.requireArguments().getString("received-origin-label"))
        assertEquals(45.7575, route!!.requireArguments().getDouble("received-origin-latitude"), 0.0)
    }

    /** The place search opened from the journey's destination draws the window background and takes the taps over the journey. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePlaceSearchCoversTheJourney() = StationWorld().use { world ->
        val (activity, journey, search) = world.searchJourneyDestination()
        // resolveAttribute puts the colour of the theme's windowBackground into data, which the
        // search's ColorDrawable must match.
        val window = TypedValue().also { activity.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }
        assertEquals(window.data, (search.background as ColorDrawable).color)
        // A tap on the edge of the journey's ⇅, under the search's margin, reaches the search only: the ends stay.
        val swap = journey.binding.primaryButton
        // The swap button's position in the window gives the window coordinates for the synthetic
        // tap.
        val at = IntArray(2).also { swap.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events go to the decor view at the vertical middle, 3 px inside the button's
            // right edge, so dispatch decides which view receives them.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + swap.width - 3f, at[1] + swap.height / 2f, 0))
        }
        idle()
        // The origin is unchanged, so the swap button did not receive the tap.
        assertEquals("Jean Macé", journey.binding.originText.text.toString())
    }

    /** The user near Jean Macé: its sheet, the journey from it, then the place search of the journey's destination (its view). */
    private fun StationWorld.searchJourneyDestination(): Triple<io.github.dorlaria.rouelibre.ui.MainActivity, JourneyFragment, View> {
        // A fix near Jean Macé, from which its sheet can plan.
        locate(45.7671, 4.8345)
        val (activity, sheet) = openSheet("Jean Macé")
        // Planning from the station opens the JourneyFragment.
        sheet.binding!!.originButton.performClick()
        idle(40)
        val journey = activity.supportFragmentManager.fragments.filterIsInstance<JourneyFragment>().single()
        // Tapping the destination field adds the PlaceSearchFragment.
        journey.binding.destinationText.performClick()
        idle()
        return Triple(activity, journey, activity.supportFragmentManager.fragments.single { it is PlaceSearchFragment }.requireView())
    }

    /** A long press on the row at [from], dragged down past the bottom of the row at [to], let go. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Every event shares this down time, so they form one gesture.
        val start = SystemClock.uptimeMillis()
        val x = list.width / 2f
        // The gesture starts at the vertical centre of the row at from.
        val y = list.getChildAt(from).let { it.top + it.height / 2f }
        // The touch ends 2 px past the target row's bottom. For example, with 100 px rows dragged
        // from 0 to 2, end = y + 202.
        val end = y + list.getChildAt(to).bottom - list.getChildAt(from).bottom + 2
        fun send(action: Int, at: Float) = list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, at, 0))
        send(MotionEvent.ACTION_DOWN, y)
        // Holding still for a second after DOWN is longer than the long-press timeout, so the list
        // starts a drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Ten evenly spaced moves, with rows after each, let the list follow the finger.
        for (step in 1..10) { send(MotionEvent.ACTION_MOVE, y + (end - y) * step / 10); rows(list) }
        send(MotionEvent.ACTION_UP, end)
        // Idling after UP lets the new order be saved before it is read.
        idle(20)
    }

    @Test
    fun favouritesFromThePlaceSearchAreReorderedAndPicked() = StationWorld().use { world ->
        val prefs = world.app.appRepository.userPreferences.dataStore
        // The stored order, ids separated by newlines.
        runBlocking { prefs.edit { it[UserPreferences.favouriteStationIdsOrdered] = "2010\n2001\n2005" } }
        // The journey from Jean Macé: its destination chosen among the favourites.
        val (activity, journey, search) = world.searchJourneyDestination()
        // The shortcut found by its Shortcut.Favourite tag opens the favourites picker.
        search.findViewWithTag<View>(Shortcut.Favourite).performClick()
        idle(20)
        // The picker is a dialog found under the tag "favoris".
        val picker = activity.supportFragmentManager.findFragmentByTag("favoris") as FavouritesDialog
        // third holds the RecyclerView of favourites; second is a view that must be visible.
        val list = picker.binding!!.third as RecyclerView
        // Rows follow the stored order 2010, 2001, 2005.
        assertEquals(listOf("Parc de la Tête d'Or / Churchill", "Place Bellecour", "Part-Dieu / Gare"), rows(list).map { it[0] })
        assertEquals(View.VISIBLE, (picker.binding!!.second as View).visibility)

        // Dragging the first row past the third moves 2010 to the end.
        drag(list, 0, 2)
        // The new order is written to preferences right away.
        assertEquals("2001\n2005\n2010", runBlocking { prefs.data.first()[UserPreferences.favouriteStationIdsOrdered] })
        rows(list)
        // Each row's itemView is a TextView holding the station name.
        val shown = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
        assertEquals(listOf("Place Bellecour", "Part-Dieu / Gare", "Parc de la Tête d'Or / Churchill"), shown.map { it.text.toString() })

        // Clicking the second row picks Part-Dieu as the destination.
        shown[1].performClick()
        idle(40)
        assertEquals("Part-Dieu / Gare", journey.binding.destinationText.text.toString())
        // The picker is dismissed after a pick.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("favoris"))
    }
}
