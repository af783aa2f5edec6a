/*
 * Robolectric tests of the station map, reached at a first launch by picking Nantes in the city
 * finder and going back from its datasets screen. openMap waits with idleUntil until the main
 * container holds the map for "nantes" and its stations source has 12 features. The tests then
 * check each station's availability level, the default camera when there is no fix, and the path
 * from a station sheet to a journey whose destination is then picked on the map.
 */
package unnamed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The station map, the default opening screen, at a first launch with Nantes picked in the city finder. */
@RunWith(RobolectricTestRunner::class)
class StationMapTest {

    /** Picks Nantes in the city finder of a first launch; Back from its datasets screen goes to the map. */
    private fun StationWorld.openMap(): Pair<MainActivity, StationMapFragment> {
        // A first launch opens the city finder.
        val activity = firstLaunch()
        pickInFinder(activity, "Nantes")
        val fm = activity.supportFragmentManager
        // popBackStackImmediate stands in for Back from the datasets screen that the pick opens.
        fm.popBackStackImmediate()
        // The map fragment's city id changes only after the pick is stored, so the test waits for
        // it.
        idleUntil("the map on Nantes") { (fm.findFragmentById(R.id.main_container) as? StationMapFragment)?.cityId == "nantes" }
        val map = fm.findFragmentById(R.id.main_container) as StationMapFragment
        // The features are loaded asynchronously; all 12 Nantes stations must be present.
        idleUntil("the stations on the map") { map.stationsSource.features.size == 12 }
        return activity to map
    }

    @Test
    fun theMapLoadsTheCityStationsWithTheirLevels() = StationWorld("nantes", listFirst = false).use { world ->
        val (_, map) = world.openMap()
        // Each feature carries its station id and availability level as string properties.
        fun levels() = map.stationsSource.features.associate { it.getStringProperty("id") to it.getStringProperty("level") }
        // the stations are stored before their availability
        idleUntil("the availability on the map") { "unknown" !in levels().values }
        val levels = levels()
        // The stations are numbered 101 to 112.
        assertEquals((101..112).map { "$it" }.toSet(), levels.keys)
        // 106 is not renting, 107 not installed.
        assertEquals(listOf("good", "none", "out-of-service", "out-of-service"), listOf("101", "102", "106", "107").map { levels[it] })
    }

    @Test
    fun withoutAFixTheCameraStartsOnTheCityDefaultCentre() = StationWorld("nantes", listFirst = false).use { world ->
        val camera = world.openMap().second.map.cameraPosition
        // Without a fix, the camera is at the city's default centre at zoom 13.
        assertEquals(listOf(47.213, -1.5585, 13.0), listOf(camera.target!!.latitude, camera.target!!.longitude, camera.zoom))
    }

    @Test
    fun aPointPickedOnTheMapBecomesTheJourneyDestination() = StationWorld("nantes", listFirst = false).use { world ->
        shadowOf(world.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = world.app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A recent last-known fix near the city centre, granted and enabled as in the tests of the
        // sheet.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.2131; longitude = -1.563; accuracy = 10f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val (activity, map) = world.openMap()
        // From the station Château des Ducs' sheet, the journey to it; then its destination picked on the map instead.
        map.map.performClick(LatLng(47.2155, -1.55))
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("station") as StationDetailsFragment
        // The buttons are enabled asynchronously, so the test waits before clicking.
        idleUntil("the sheet's buttons") { sheet.binding?.destinationButton?.isEnabled == true }
        sheet.binding!!.destinationButton.performClick()
        idleUntil("the journey") { activity.supportFragmentManager.fragments.any { it is JourneyFragment } }
        val journey = activity.supportFragmentManager.fragments.filterIsInstance<JourneyFragment>().single()
        journey.binding.destinationText.performClick()
        idle()
        // The OnMap shortcut replaces the main container with a map in picking mode.
        activity.supportFragmentManager.fragments.single { it is PlaceSearchFragment }.requireView().findViewWithTag<View>(Shortcut.OnMap).performClick()
        idle()
        val picking = activity.supportFragmentManager.findFragmentById(R.id.main_container) as StationMapFragment
        // A tap marks the point and confirm sends it to the journey.
        picking.map.performClick(LatLng(47.22, -1.54))
        picking.confirmButton.performClick()
        // The wait ends only once the destination equals the tapped point and a result has been
        // computed.
        idleUntil("the journey to the point") { journey.viewModel.destination == GeoPoint(47.22, -1.54) && journey.viewModel.flow.value.result != null }
        // A picked point is labelled with the point_on_map string.
        assertEquals(activity.getString(R.string.point_on_map), journey.binding.destinationText.text.toString())
    }
}
