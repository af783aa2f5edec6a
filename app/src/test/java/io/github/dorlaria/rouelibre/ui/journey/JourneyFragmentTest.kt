/*
 * Robolectric tests of JourneyFragment as MainActivity opens it. The setup grants location
 * permissions, gives a GPS fix at 48.80, 2.30, selects the city "paris" and stores three stations
 * along longitude 2.30 before building the activity. open() launches openDestination in the
 * activity's lifecycleScope, idles, and returns the single JourneyFragment. That fragment's view
 * model flow holds the planned result, and its map sources hold what is drawn.
 */
package io.github.dorlaria.rouelibre.ui.journey

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.maplibre.geojson.LineString
import unnamed.*

/** Planning a journey from the user's position to a place, as MainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class JourneyFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private lateinit var controller: ActivityController<MainActivity>
    // Just north of station b at 48.879, so b is the station nearest the destination.
    private val place = JourneyEndpoint(GeoPoint(48.88, 2.30), "Dest")

    @Before
    fun cityStationsAndFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current wall clock and elapsed realtime, so it reads as
        // taken now.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.80; longitude = 2.30; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val graph = app.appRepository
        val db = graph.stationRepository().database
        runBlocking {
            graph.userPreferences.setActiveCityId("paris")
            graph.userPreferences.markCurrentVersionSeen()
            // Station a at 48.801 is the closest to the fix, e at 48.805 a little further, and b
            // at 48.879 sits next to the destination. The availability below gives a and b
            // mechanical bikes and e only e-bikes.
            db.replaceStations(listOf(
                StationEntity("a", "Gare A", 48.801, 2.30, 20, null),
                StationEntity("e", "Parc E", 48.805, 2.30, 20, null),
                StationEntity("b", "Place B", 48.879, 2.30, 20, null)))
            db.replaceAvailability(listOf(
                StationAvailabilityEntity("a", 5, mapOf("mechanical" to 5), 5, true, true, true, null, 0),
                StationAvailabilityEntity("e", 4, mapOf("ebike" to 4), 5, true, true, true, null, 0),
                StationAvailabilityEntity("b", 5, mapOf("mechanical" to 5), 5, true, true, true, null, 0)))
        }
        // Built after the stores are filled, so the activity starts with this city, version and
        // station data.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    // Each round drains the main looper, then sleeps 40 ms so background work can post its
    // results; the default of 40 rounds sleeps about 1.6 s.
    private fun idle(rounds: Int = 40) = repeat(rounds) { ShadowLooper.idleMainLooper(); Thread.sleep(40) }

    // single() fails the test when no JourneyFragment, or more than one, is added.
    private fun journey(activity: MainActivity = controller.get()): JourneyFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<JourneyFragment>().single()

    private fun open(to: JourneyEndpoint = place): JourneyFragment {
        controller.get().lifecycleScope.launch { controller.get().openDestination(to) }
        idle()
        return journey()
    }

    // Each feature of a line source as its LineString; fails when the source is not set.
    private fun lines(source: org.maplibre.android.style.sources.GeoJsonSource?) = source!!.features.map { it.geometry() as LineString }

    @Test
    fun plansABikeJourneyAndDrawsIt() {
        val fragment = open()
        val trip = (fragment.viewModel.flow.value.result as BikeRecommendation).trip
        // From the fix at 48.80 the nearest station is a (0.001° away), and from the destination
        // at 48.88 it is b (also 0.001° away), so the trip rides a → b.
        assertEquals("a" to "b", trip.candidate.origin.station.id to trip.candidate.destination.station.id)
        val binding = fragment.binding
        assertEquals("My position", binding.originText.text.toString())
        assertEquals("Dest", binding.destinationText.text.toString())
        assertTrue(binding.sheet.summaryText.text.toString(), binding.sheet.summaryText.text.startsWith("Gare A → Place B"))
        // Two walks, fix to a and b to Dest, around one ride from 48.801 to 48.879; the points are
        // the two ends and the two stations, in that order.
        assertEquals(2, lines(fragment.walkSource).size)
        assertEquals(listOf(48.801, 48.879), lines(fragment.rideSource).single().coordinates().map { it.latitude() })
        assertEquals(listOf("endpoint", "station", "station", "endpoint"), fragment.pointSource!!.features.map { it.getStringProperty("kind") })
    }

    @Test
    fun plansWithOwnBikeOrTheWantedBikeKind() {
        val fragment = open()
        // Own bike: one ride straight there.
        val own = JourneyFragment().apply {
            // The ends are written under the keys the fragment reads, plus "own-bike". The plan is
            // then a CyclingRoute with a single ride line.
            arguments = Bundle().apply {
                fragment.origin.writeTo(this, "origin"); place.writeTo(this, "destination")
                putBoolean("own-bike", true)
            }
        }
        controller.get().showFragment(own)
        idle()
        assertTrue(journey().viewModel.flow.value.result is CyclingRoute)
        assertEquals(1, lines(journey().rideSource).size)
        // A mixed fleet and a wanted e-bike: the trip starts where the e-bikes are.
        runBlocking {
            // The new status gives a mechanical bikes and e only e-bikes. With Electric wanted,
            // the trip starts at e (48.805) although a (48.801) is closer to the fix.
            app.appRepository.stationRepository().availability.updateAvailability(StationSystemId("s", emptyMap()), arrayListOf(
                StationStatus("a", 5, mapOf("mechanical" to 5), 5, true, true, true, null),
                StationStatus("e", 4, mapOf("ebike" to 4), 5, true, true, true, null)))
        }
        controller.get().showFragment(JourneyFragment().apply {
            arguments = Bundle().apply {
                fragment.origin.writeTo(this, "origin"); place.writeTo(this, "destination")
                putString("wanted-bike-kind", MotionStyle.Electric.key)
            }
        })
        idle()
        assertEquals("e", (journey().viewModel.flow.value.result as BikeRecommendation).trip.candidate.origin.station.id)
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    fun swapsTheEndsAndFitsTheCamera() {
        val fragment = open()
        val binding = fragment.binding
        // The primary button swaps the ends, so Dest becomes the origin and its nearest station b
        // starts the trip.
        binding.primaryButton.performClick()
        idle()
        assertEquals("Dest", binding.originText.text.toString())
        assertEquals("b", (fragment.viewModel.flow.value.result as BikeRecommendation).trip.candidate.origin.station.id)
        // The camera is sent far away at zoom 2 first, so only the fit button can bring its target
        // back between the fix at 48.80 and the destination at 48.88.
        fragment.map.moveCamera(org.maplibre.android.camera.CameraUpdateFactory.newLatLngZoom(org.maplibre.android.geometry.LatLng(0.0, 0.0), 2.0))
        binding.fitButton.performClick()
        val target = fragment.map.cameraPosition.target!!
        assertTrue(target.toString(), target.latitude in 48.80..48.88)
    }

    @Test
    fun handsALegOverToANavigationApp() {
        val fragment = open()
        // The default trip has walk, ride and walk legs; the sheet button then shows a chooser
        // under the "journey-leg-handover" tag.
        fragment.binding.sheet.sheetButton.performClick()
        idle(5)
        val chooser = controller.get().supportFragmentManager.findFragmentByTag("journey-leg-handover")
        assertNotNull(chooser)
        // A short walk has one leg: handed over at once.
        controller.get().supportFragmentManager.beginTransaction().remove(chooser!!).commitNow()
        // Near sits at 48.802, 0.002° north of the fix, and the geo: URI checked below carries its
        // coordinates to six decimals.
        val walk = open(JourneyEndpoint(GeoPoint(48.802, 2.30), "Near"))
        walk.binding.sheet.sheetButton.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.startsWith("geo:48.802000,2.300000"))
    }
    @Test
    fun editsBothEndsThroughThePlaceSearch() {
        val fragment = open()
        for ((text, pick) in listOf(fragment.binding.originText to JourneyEndpoint(GeoPoint(48.805, 2.30), "Rue E"),
                fragment.binding.destinationText to JourneyEndpoint(GeoPoint(48.879, 2.301), "Rue B"))) {
            text.performClick()
            idle(5)
            // single() also checks that each click opens exactly one place search.
            val search = controller.get().supportFragmentManager.fragments.filterIsInstance<PlaceSearchFragment>().single()
            // The pick goes back as the place search sends a chosen result ("chosen-address"), and the search closes.
            ChoiceActionHandler(1, search, AddressFragment::class.java, "chooseAddress", "", 0, 0)
                .invoke(StoredItem(1L, pick.label, pick.position, pick.label))
            idle()
        }
        // After both picks no place search is left open. Origin 48.805 is exactly station e, which
        // then starts the trip.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is PlaceSearchFragment })
        assertEquals("Rue E" to "Rue B", fragment.binding.originText.text.toString() to fragment.binding.destinationText.text.toString())
        assertEquals(GeoPoint(48.805, 2.30) to GeoPoint(48.879, 2.301), fragment.viewModel.location to fragment.viewModel.destination)
        assertEquals("e", (fragment.viewModel.flow.value.result as BikeRecommendation).trip.candidate.origin.station.id)
    }

    @Test
    fun locateMeMakesTheCurrentFixTheOrigin() {
        val fragment = open()
        // Swapping first makes Dest the origin, so the locate-me click has a place to replace.
        fragment.binding.primaryButton.performClick()
        idle(5)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.806; longitude = 2.30; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // A new fix at 48.806 replaces the one from the setup, so the origin can only match it if
        // the click reads the position again.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        fragment.binding.secondaryButton.performClick()
        idle()
        assertEquals("My position", fragment.binding.originText.text.toString())
        assertEquals(GeoPoint(48.806, 2.30), fragment.origin.position)
        assertEquals(GeoPoint(48.806, 2.30), fragment.viewModel.location)
    }

    @Test
    fun theJourneyComesBackAfterRecreation() {
        val fragment = open()
        // The swap makes ends that differ from the fragment's arguments, so the checks below show
        // whether the swapped state outlives the recreation.
        fragment.binding.primaryButton.performClick()
        idle(5)
        controller.recreate()
        idle()
        val restored = journey()
        // A new instance, yet with the ends still swapped and b still the first station.
        assertTrue(restored !== fragment)
        assertEquals("Dest" to "My position", restored.binding.originText.text.toString() to restored.binding.destinationText.text.toString())
        assertEquals("b", (restored.viewModel.flow.value.result as BikeRecommendation).trip.candidate.origin.station.id)
    }
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    fun keepsTheCameraWithinTheCity() {
        val fragment = open()
        val city = GeoBounds(48.80, 2.25, 48.90, 2.42)
        // City bounds of 48.80–48.90 by 2.25–2.42 have their centre at 48.85, 2.335, where the
        // camera is expected after it is pushed away.
        fragment.onCityLoaded(CurrentCityInfo("paris", "Paris", city, CurrentCityInfo.MapSettings(10.0, 18.0)))
        idle(5)
        assertNotNull(fragment.cameraAdjuster)
        // Moved far away and zoomed out: a view wider than the city is held on the city's centre.
        fragment.map.moveCamera(org.maplibre.android.camera.CameraUpdateFactory.newLatLngZoom(org.maplibre.android.geometry.LatLng(0.0, 0.0), 2.0))
        val target = fragment.map.cameraPosition.target!!
        // Rounding to four decimals, as Math.round(x * 1e4) / 1e4, absorbs floating error around
        // 48.85 and 2.335.
        assertEquals(48.85 to 2.335, Math.round(target.latitude * 1e4) / 1e4 to Math.round(target.longitude * 1e4) / 1e4)
    }
}
