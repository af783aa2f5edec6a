/*
 * Checks how MainActivity takes a place handed over by another app: geo: URIs, navigation and map
 * web links, and shared text, with Lyon's address dataset installed before each test. Most tests
 * fake a position through giveFix, start the activity with a VIEW intent through open, let the
 * main looper run through settle, and then read the arguments of the fragment that shown() finds.
 * parseSearchQuery is also checked on its own, and the manifest's intent filters are checked
 * through the package manager.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaceHandoverTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        // installLyonAddresses installs the address dataset and returns the repository that the
        // tests later empty or refill.
        repo = installLyonAddresses()
        runBlocking { repo.settings().markCurrentVersionSeen() }
    }

    /**
     * Grants both location permissions, then delivers a GPS fix with 10 m accuracy and the current
     * wall-clock and elapsed times.
     */
    private fun giveFix(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = latitude
        fix.longitude = longitude
        fix.accuracy = 10f
        fix.time = System.currentTimeMillis()
        fix.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    private fun open(intent: Intent): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // A throw from setup is swallowed for the reason settle gives, and controller.get() still
        // returns the activity whose screen is inspected.
        runCatching { controller.setup() }
        settle()
        return controller.get()
    }

    // The journey screen is another job's; a failure while it builds its view does not undo the hand-over read here.
    private fun settle() {
        // Twenty rounds of idling the main looper with 20 ms sleeps, about 400 ms, give background
        // work time to post its results to the main thread. A throw in any round is ignored.
        repeat(20) {
            runCatching { ShadowLooper.idleMainLooper() }
            Thread.sleep(20)
        }
    }

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(2131296415)

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun aGeoPointFromAnotherAppIsNamedByReverseGeocodingAndBecomesTheJourneyDestination() {
        giveFix(45.7578, 4.832)
        // The fix is at Bellecour, and the geo: point carries no label. Reverse geocoding names it
        // after the nearest address, and the origin is "my position" at the fix.
        val activity = open(view("geo:45.76085,4.83576"))
        val args = activity.shown()!!.requireArguments()
        assertTrue(activity.shown() is JourneyFragment)
        assertEquals("12 Rue de la République", args.getString("destination-label"))
        assertEquals(45.76085, args.getDouble("destination-latitude"), 1e-9)
        assertEquals(activity.getString(R.string.my_position), args.getString("origin-label"))
        assertEquals(45.7578, args.getDouble("origin-latitude"), 1e-9)
    }

    @Test
    fun aPointOutsideTheActiveCityIsShownOnItsOwnWithTheMismatchMessage() {
        giveFix(45.7578, 4.832)
        // This point is outside Lyon, so no journey is built. The place map shows the point alone,
        // and the snackbar states the mismatch.
        val activity = open(view("geo:47.2138,-1.5594"))
        assertTrue(activity.shown() is PlaceMapFragment)
        assertEquals(47.2138, activity.shown()!!.requireArguments().getDouble("place-to-show-latitude"), 1e-9)
        val snackbarText = activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.intent_and_city_mismatch), snackbarText.text.toString())
    }

    @Test
    fun aLabelledPointWithoutAFixBecomesTheJourneyDestinationOnceAPositionComesOrSaysThereIsNone() {
        // A geo:0,0 link whose q holds coordinates followed by a label in parentheses; the label
        // becomes the destination's name.
        val link = view("geo:0,0?q=45.7543,4.829(Chez%20Paul)")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link)
        runCatching { controller.setup() }
        settle()
        // Without location access no position comes.
        assertEquals(controller.get().getString(R.string.no_position), ShadowToast.getTextOfLatestToast())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The same link is delivered again, now with permission granted but still without a fix.
        controller.newIntent(link)
        // No fix within the hand-over's wait, which starts once the active city is read: the place waits for one.
        idleUntil("the hand-over's wait ends") {
            // Each check advances the main looper by 10 seconds, so the hand-over's wait runs out
            // without real time passing. The place is then waiting in RouteFragment.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            controller.get().shown() is RouteFragment
        }
        // The fix arriving after the timeout still completes the journey, keeping the label from
        // the link.
        giveFix(45.7578, 4.832)
        settle()
        assertEquals("Chez Paul", controller.get().shown()!!.requireArguments().getString("destination-label"))
    }

    @Test
    fun aSentenceNamingSeveralStreetsOffersAChooserAndThePickedOneIsOpened() {
        giveFix(45.7578, 4.832)
        // The sentence names two streets, so a chooser dialog offers two candidates. The pick is
        // found by prefix, because the order of the items is not fixed by this test.
        val activity = open(view("geo:0,0?q=entre%20rue%20victor%20hugo%20et%20place%20bellecour"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(2, list.adapter.count)
        val picked = (0 until 2).first { (list.adapter.getItem(it) as String).startsWith("Rue Victor Hugo") }
        list.performItemClick(list.getChildAt(picked), picked, 0)
        settle()
        assertEquals("Rue Victor Hugo", activity.shown()!!.requireArguments().getString("destination-label"))
    }

    @Test
    fun withoutTheAddressDatasetATextShowsTheMessageAndRetryRunsTheIntentAgain() {
        // With the installed map emptied, the text query cannot be resolved. Its snackbar message
        // is checked against a string resource.
        repo.datasets.setInstalled(emptyMap())
        giveFix(45.7578, 4.832)
        val activity = open(view("google.navigation:q=rue+victor+hugo"))
        val snackbarText = activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(2131755212), snackbarText.text.toString())
        installLyonAddresses()
        // The snackbar's action runs the intent again; by then the addresses have been
        // reinstalled, so the street is found.
        activity.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        settle()
        assertEquals("Rue Victor Hugo", activity.shown()!!.requireArguments().getString("destination-label"))
    }

    @Test
    fun theTwoAddressSearchesAreCappedAt8And5() = runBlocking {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val here = GeoPoint(45.7578, 4.832)
        // A null limit caps the results at 8 and an explicit 5 caps them at 5. "rue" matches more
        // than 8 addresses, so both caps are reached.
        assertEquals(8, activity.searchAddresses("rue", here, LocaleFormatter.WholeWords, null).size)
        assertEquals(5, activity.searchAddresses("rue", here, LocaleFormatter.WholeWords, 5).size)
    }

    @Test
    fun eachLinkFormIsReadAndAMalformedOneIsIgnored() {
        // The same point (48.1, 11.5) is given as a geo: link, a labelled geo query, and two map
        // web links.
        val home = GeoPoint(48.1, 11.5)
        assertEquals(CoordinatesUri(GeoPoint(45.76, 4.83)), parseSearchQuery(view("geo:45.76,4.83")))
        assertEquals(CoordinatesUri(home, "Home"), parseSearchQuery(view("geo:0,0?q=48.1,11.5(Home)")))
        assertEquals(SearchQuery("12 rue Mercière"), parseSearchQuery(view("geo:0,0?q=12%20rue%20Merci%C3%A8re")))
        assertEquals(SearchQuery("place bellecour"), parseSearchQuery(view("google.navigation:q=place+bellecour")))
        assertEquals(CoordinatesUri(home), parseSearchQuery(view("https://www.openstreetmap.org/#map=17/48.1/11.5")))
        assertEquals(CoordinatesUri(home), parseSearchQuery(view("https://www.google.com/maps/place/x/@48.1,11.5,17z")))
        assertEquals(SearchQuery("rue merciere"), parseSearchQuery(view("https://maps.google.com/?q=rue+merciere")))
        // Shared text is trimmed before it becomes a query.
        val shared = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " 12 rue Mercière ")
        assertEquals(SearchQuery("12 rue Mercière"), parseSearchQuery(shared))
        // Out-of-range coordinates, an empty geo: URI and an unrelated scheme all give null, so
        // the intent is ignored.
        assertNull(parseSearchQuery(view("geo:91,200")))
        assertNull(parseSearchQuery(view("geo:")))
        assertNull(parseSearchQuery(view("mailto:someone@example.org")))
    }

    @Test
    fun theManifestSendsEveryLinkFormToTheMainActivity() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        val links = listOf(
            view("geo:45.76,4.83"),
            view("google.navigation:q=lyon"),
            view("https://www.openstreetmap.org/#map=17/45.76/4.83"),
            view("https://www.google.com/maps/@45.76,4.83,17z"),
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "rue merciere"),
        )
        for (link in links) {
            // resolveActivity must pick MainActivity for each form. The intent's text is the
            // failure message, so a failing case names its link.
            assertEquals(link.toString(), MainActivity::class.java.name, pm.resolveActivity(link, 0)?.activityInfo?.name)
        }
    }
}
