/*
 * Robolectric tests that seed location permission, a GPS fix and two stations with their
 * availability for the active city, then open StationMapFragment inside MainActivity and read its
 * state directly. The @Before method writes everything before any activity exists, and show()
 * builds the activity, shows the fragment and pumps the main looper until its data has arrived.
 * Each test then drives the fragment through its own entry points (onMapClick, a simulated
 * location, the confirm button) and checks the station source, the camera target or the fragment
 * result posted to the activity's fragment manager.
 */
package io.github.dorlaria.rouelibre.ui.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.*

/** The stations map of the active city, the user's position on it, and picking a point. */
@RunWith(RobolectricTestRunner::class)
class StationMapFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val manager = app.getSystemService(LocationManager::class.java)

    // Sets both the wall-clock time and the boot-relative time to now, so the fix carries current
    // timestamps; the accuracy is 10 m.
    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Before
    fun stations() {
        // Granted before the activity is built, so the fragment finds location allowed when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The starting position, about 100 m south of station "a" at 48.801.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(48.80, 2.30))
        val graph = app.appRepository
        runBlocking {
            graph.userPreferences.setActiveCityId("paris")
            graph.userPreferences.markCurrentVersionSeen()
            val db = graph.stationRepository().database
            // Station "a" has 8 available and 12 of its 20 places in the second count, and station
            // "z" has 0 and 20; the first test expects levels "good" and "none" from these
            // numbers.
            db.replaceStations(listOf(StationEntity("a", "Gare A", 48.801, 2.30, 20, null), StationEntity("z", "Vide", 48.81, 2.31, 20, null)))
            db.replaceAvailability(listOf(
                StationAvailabilityEntity("a", 8, emptyMap(), 12, true, true, true, null, 0),
                StationAvailabilityEntity("z", 0, emptyMap(), 20, true, true, true, null, 0)))
        }
    }

    // Each round runs what is queued on the main looper and then sleeps 40 ms, so work finishing
    // off the main thread can post back; the default 40 rounds wait about 1.6 s.
    private fun idle(rounds: Int = 40) = repeat(rounds) { ShadowLooper.idleMainLooper(); Thread.sleep(40) }

    private fun show(args: Bundle? = null): Pair<MainActivity, StationMapFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(StationMapFragment().apply { arguments = args })
        idle()
        // single() fails the test unless exactly one StationMapFragment is attached.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<StationMapFragment>().single()
    }

    @Test
    fun showsTheCityStationsWithTheirLevelsAndOpensOne() {
        val (activity, fragment) = show()
        val features = fragment.stationsSource.features
        assertEquals(setOf("a", "z"), features.map { it.getStringProperty("id") }.toSet())
        val levels = features.associate { it.getStringProperty("id") to it.getStringProperty("level") }
        assertEquals(mapOf("a" to "good", "z" to "none"), levels)
        // The source must be built with clustering on, read from its options map.
        assertEquals(true, fragment.stationsSource.options["cluster"])
        // A tap on a station opens its details.
        assertTrue(fragment.onMapClick(LatLng(48.801, 2.30)))
        // A few rounds are enough for the details fragment's transaction to commit.
        idle(5)
        val details = activity.supportFragmentManager.findFragmentByTag("station") as StationDetailsFragment
        assertEquals("a", details.requireArguments().getString("station-id"))
    }

    @Test
    fun theCameraFollowsMyPosition() {
        val (_, fragment) = show()
        // The new fix is about 6 km from the starting one, so the camera has to move to match it
        // within 1e-6 degrees.
        shadowOf(manager).simulateLocation(fix(48.85, 2.35))
        idle()
        val target = fragment.map.cameraPosition.target!!
        assertEquals(48.85, target.latitude, 1e-6)
        assertEquals(2.35, target.longitude, 1e-6)
    }

    @Test
    fun aTapInPickingModeReturnsThePoint() {
        val (activity, fragment) = show(Bundle().apply { putBoolean("picking-mode", true) })
        var result: Bundle? = null
        // The listener is registered before the tap, so the result sent on confirm is caught in
        // result.
        activity.supportFragmentManager.setFragmentResultListener("point-picked-on-map", activity) { _, bundle -> result = bundle }
        // In picking mode the tap only records the point; nothing is sent until the confirm button
        // is clicked.
        fragment.onMapClick(LatLng(48.82, 2.33))
        fragment.confirmButton.performClick()
        idle(5)
        assertEquals(48.82, result!!.getDouble("point-latitude"), 1e-9)
        assertEquals(2.33, result!!.getDouble("point-longitude"), 1e-9)
        assertTrue(result!!.getString("point-label")!!.isNotEmpty())
    }
}
