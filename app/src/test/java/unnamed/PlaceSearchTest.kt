/*
 * Runs the place search inside HostScreen the way a journey screen does. SearchLauncher is built
 * with three callbacks that record messages, accepted endpoints and locating states into lists; it
 * then observes the host's results and shows the search near Bellecour. Tests type into the
 * address field and press the search action, then read the result rows, the empty state's title
 * and message, or the recorded lists. Lyon's addresses are installed before each test.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The journey screen's place: any screen with a view can hold the launcher. */
class HostScreen : BaseFragment() {
    /**
     * A bare FrameLayout is enough: the launcher only needs a fragment that has a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = FrameLayout(inflater.context)
}

/** The place search as a journey screen opens it through its SearchLauncher, and what comes back. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    private lateinit var repo: AppRepository
    private lateinit var activity: MainActivity
    private lateinit var launcher: SearchLauncher
    /**
     * Each accepted result is stored with its isOrigin flag. Tests expect at most one entry.
     */
    private val accepted = mutableListOf<Pair<JourneyEndpoint, Boolean>>()
    /**
     * Pairs of (isOrigin, loading) in call order, so a test can check that loading starts and then
     * stops.
     */
    private val locating = mutableListOf<Pair<Any?, Any?>>()
    private val messages = mutableListOf<Any?>()
    private val bellecour = GeoPoint(45.7578, 4.832)

    @get:Rule
    val server = StubServerRule()

    @Before
    fun openSearch() {
        repo = installLyonAddresses()
        runBlocking { repo.settings().markCurrentVersionSeen() }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val host = HostScreen()
        // The callbacks are, in order, the message sink, the accepted endpoint with its isOrigin
        // flag, and the locating state. The casts throw if other types arrive.
        launcher = SearchLauncher(
            host,
            { message -> messages.add(message) },
            { endpoint, isOrigin -> accepted.add(endpoint as JourneyEndpoint to isOrigin as Boolean) },
            { isOrigin, loading -> locating.add(isOrigin to loading) },
        )
        // The host is shown and the looper settled before observeResults and showSearch are called
        // on it.
        activity.showFragment(host)
        settle()
        launcher.observeResults(host)
        launcher.showSearch(false, bellecour, null)
        settle()
    }

    /**
     * Unlike PlaceHandoverTest's version, a throw while idling is not caught here, so it fails the
     * test.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    private fun search(text: String) {
        val input = activity.findViewById<TextView>(R.id.address_input)
        // Setting the text and sending IME_ACTION_SEARCH runs the query as the keyboard's search
        // key would.
        input.text = text
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    private fun results() = activity.findViewById<RecyclerView>(R.id.address_results_list)

    /**
     * The empty state's title, then its message.
     */
    private fun emptyState() = listOf(R.id.address_empty_title, R.id.address_empty_message).map { activity.findViewById<TextView>(it).text.toString() }

    private fun searchIsOpen() = activity.supportFragmentManager.fragments.any { it is PlaceSearchFragment }

    @Test
    fun aTypedAddressIsFoundAndThePickedResultBecomesTheDestination() {
        assertEquals(activity.getString(R.string.search_prompt_title), emptyState()[0])
        // A lower-case query without accents still matches "Rue de la République". The first row
        // shows the street with its postcode and city.
        search("12 bis rue de la republique")
        val list = results()
        assertEquals(listOf("12 bis Rue de la République, 69002 Lyon"), rows(list).first())
        list.getChildAt(0).performClick()
        settle()
        // Picking a row reports a single destination (isOrigin false) with the row's label and
        // position, and closes the search.
        val (endpoint, isOrigin) = accepted.single()
        assertEquals("12 bis Rue de la République", endpoint.label)
        assertEquals(45.7622 - 0.00132, endpoint.position.latitude, 1e-9)
        assertEquals(false, isOrigin)
        assertTrue(!searchIsOpen())
    }

    @Test
    fun withoutReadableAddressDataTheSearchSaysSoAndOnceInstalledFindsWhatMatches() {
        repo.datasets.setInstalled(emptyMap())
        search("rue victor hugo")
        // With nothing installed the empty state asks for the index. The search still works once
        // the dataset is reinstalled.
        assertEquals(activity.getString(R.string.search_needs_index_title), emptyState()[0])
        installLyonAddresses()
        search("rue victor hugo")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.address_empty_state).visibility)
        assertEquals(listOf("Rue Victor Hugo, 69002 Lyon"), rows(results()).first())
        search("zzz")
        // The no-match message repeats the query, here "zzz".
        assertEquals(activity.getString(R.string.search_no_match_message, "zzz"), emptyState()[1])
        // An unreadable file: its own message, whose retry searches again.
        val file = repo.datasets.fileFor(CacheKey.Addresses)!!
        // The file stays listed as installed but is no longer a readable address file, which gives
        // the unreadable state with its own title.
        file.writeText("not an address file")
        search("rue victor hugo")
        assertEquals(activity.getString(R.string.search_unreadable_title), emptyState()[0])
        installLyonAddresses()
        // The action button of the unreadable state searches again and finds the street in the
        // reinstalled data.
        activity.findViewById<View>(R.id.address_empty_action).performClick()
        settle()
        assertEquals(listOf("Rue Victor Hugo, 69002 Lyon"), rows(results()).first())
        // Without the dataset, the message's button opens the datasets screen.
        repo.datasets.setInstalled(emptyMap())
        search("rue victor hugo")
        // With the dataset missing, the same action button opens the datasets screen instead.
        activity.findViewById<View>(R.id.address_empty_action).performClick()
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DatasetListFragment })
        // opened with its update check, so Download is ready for what is missing
        idleUntil("download offered") { activity.findViewById<View>(R.id.datasets_download_button).isEnabled }
    }

    @Test
    fun theFavouriteShortcutListsTheFavouritesBesideTheirAddresses() {
        runBlocking {
            // Favourite ids are stored as one newline-separated string in their order. Refreshing
            // the stations then loads the named stations.
            repo.userPreferences.dataStore.edit { it[UserPreferences.favouriteStationIdsOrdered] = "2003\n2001" }
            repo.stationRepository().refresh(true)
        }
        val search = activity.supportFragmentManager.fragments.first { it is PlaceSearchFragment }
        // Shortcut buttons are found by tag. The favourite shortcut closes the search and opens
        // the picker tagged "favoris".
        search.requireView().findViewWithTag<MaterialButton>(Shortcut.Favourite).performClick()
        settle()
        assertTrue(!searchIsOpen())
        // The pick itself: StationDetailsTest.favouritesFromThePlaceSearchAreReorderedAndPicked.
        val picker = activity.supportFragmentManager.findFragmentByTag("favoris") as FavouritesDialog
        // Each picker row's first line is the station's name and its address. The whole list is
        // compared, so the order is checked as well.
        assertEquals(listOf("Cordeliers — 67 Rue de la République", "Place Bellecour — 36 Place Bellecour"), rows(picker.binding!!.third as RecyclerView).map { it[0] })
    }

    @Test
    fun theMyPositionShortcutClosesTheSearchAndNamesTheCurrentPosition() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = bellecour.latitude
        fix.longitude = bellecour.longitude
        fix.accuracy = 10f
        fix.time = System.currentTimeMillis()
        fix.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // The fix is placed exactly at Bellecour, so the accepted endpoint's position can be
        // compared for equality.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val search = activity.supportFragmentManager.fragments.first { it is PlaceSearchFragment }
        search.requireView().findViewWithTag<MaterialButton>(Shortcut.MyPosition).performClick()
        settle()
        assertTrue(!searchIsOpen())
        // Locating is reported for the destination (isOrigin false) as starting and then ending,
        // in that order.
        assertEquals(listOf<Pair<Any?, Any?>>(false to true, false to false), locating)
        val (endpoint, isOrigin) = accepted.single()
        assertEquals(bellecour, endpoint.position)
        assertEquals(activity.getString(2131755265), endpoint.label)
        assertEquals(false, isOrigin)
        // The whole exchange raised no message.
        assertNull(messages.firstOrNull())
    }
}
