/*
 * Checks the rules the city catalogue rests on: parsing of good and bad documents, how each
 * download outcome is reported, when the catalogue.json cache is written, and when MainActivity
 * proposes the city the user is in. load() builds an HTTP client with a chosen read timeout and
 * runs CatalogueLoader directly, returning its raw result for each test to cast. The proposal test
 * first fills the cache from the stub server and stops the server, so the proposal can only be
 * built from the cached catalogue.
 */
package unnamed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import java.io.File
import java.net.ServerSocket
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The rules the catalogue jobs rest on: parsing, download results, caching, the city-here proposal. */
@RunWith(RobolectricTestRunner::class)
class CatalogueRulesTest {
    /**
     * Getters, so each access reads the current test's application and its files directory.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val cache get() = File(app.filesDir, "catalogue.json")

    private fun load(url: String, readTimeoutMs: Int = 10_000): Any? {
        // The read timeout is a parameter so the silent-socket case can give up after 300 ms
        // instead of 10 s.
        val client = HttpClient(ClientBuilder().apply { readTimeout = readTimeoutMs })
        // invokeSuspend runs the loader's body on the test thread with no coroutine scope; its
        // result comes back as Any? and each caller casts it.
        return CatalogueLoader(url, Dependencies(app, client), null, 1).invokeSuspend(kotlin.Unit)
    }

    @Test
    fun parseErrorsAreFailuresAndBadEntriesAreLeftOut() {
        assertTrue((CatalogueParser.parse("not json") as FailureResult).error is ErrorMessage)
        assertTrue((CatalogueParser.parse("{\"towns\": []}") as FailureResult).error is ErrorMessage)
        // Plain text, an object instead of a list, and a bare number all fail with an
        // ErrorMessage.
        assertTrue((CatalogueParser.parse("42") as FailureResult).error is ErrorMessage)
        // an entry without its required manifestUrl fails the whole document; one with an empty box is left out
        assertTrue(CatalogueParser.parse("[{\"id\":\"x\",\"displayName\":\"X\",\"gbfsDiscoveryUrl\":\"u\"}]") is FailureResult)
        val text = File("../stubs/server/data/catalogue.json").readText()
        // Lowering the bound of the entry with maxLatitude 45.82 empties its box, so only "nantes"
        // remains.
        val broken = text.replaceFirst("\"maxLatitude\": 45.82", "\"maxLatitude\": 44.0")
        @Suppress("UNCHECKED_CAST")
        val cities = (CatalogueParser.parse(broken) as SuccessResult<List<CityEntry>>).value
        assertEquals(listOf("nantes"), cities.map { it.id })
    }

    @Test
    fun downloadResultsAndTheCacheWrittenOnlyOnSuccess() {
        // Port 0 lets the stub server bind any free port; baseUrl() reports the chosen one.
        val server = StubServer(0, Paths.get("../stubs/server/data")).start()
        try {
            // A 404 comes back as HttpError carrying the status, and nothing is cached.
            assertEquals(HttpError(404), (load(server.baseUrl() + "/missing.json") as FailureResult).error)
            assertFalse(cache.exists())
            File(server.dataDir.toFile(), "lyon/manifest.json").let { manifest ->
                // a file that is not a catalogue: parse failure, nothing cached
                assertTrue((load(server.baseUrl() + "/lyon/manifest.json") as FailureResult).error is ErrorMessage)
                // The file does exist on the server, so the failure above comes from parsing it,
                // not from a missing file.
                assertTrue(manifest.isFile)
            }
            assertFalse(cache.exists())
            @Suppress("UNCHECKED_CAST")
            val cities = (load(server.baseUrl() + "/catalogue.json") as SuccessResult<List<CityEntry>>).value
            assertEquals(listOf("lyon", "nantes"), cities.map { it.id })
            // The manifest URL comes back absolute, on the same server as the catalogue.
            assertEquals(server.baseUrl() + "/lyon/manifest.json", cities[0].manifestUrl)
            assertTrue(cache.readText().contains("\"nantes\""))
            // No partial download file may be left next to the cache after a success.
            assertFalse(File(app.filesDir, "catalogue.json.partial").exists())
        } finally {
            server.stop()
        }
        // the server is gone: a network failure, and the cached copy stays
        assertEquals(NetworkError, (load("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/catalogue.json") as FailureResult).error)
        assertTrue(cache.exists())
        // This socket stays open but never answers, so the 300 ms read timeout is hit and
        // TimeoutError comes back.
        ServerSocket(0).use { silent ->
            assertEquals(TimeoutError, (load("http://127.0.0.1:${silent.localPort}/catalogue.json", 300) as FailureResult).error)
        }
    }

    @Test
    fun cityHereIsProposedOnlyForAnotherCatalogueCityOncePerRun() {
        val server = StubServer(0, Paths.get("../stubs/server/data")).start()
        try {
            // Fills the cache, then the server is stopped; the proposal checks below can only use
            // the cached catalogue.
            load(server.baseUrl() + "/catalogue.json")
        } finally {
            server.stop()
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            // A point in central Lyon, inside the Lyon catalogue entry.
            latitude = 45.7578; longitude = 4.832; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = app.appRepository.userPreferences
        // Runs one proposal check and reports whether the dialog appeared; dismissing it leaves no
        // dialog for the next call to find.
        fun proposed(): Boolean {
            runBlocking { activity.suggestCityHere() }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("activity-city-here") as ChoiceDialogFragment?
            dialog?.dismissNow()
            return dialog != null
        }
        assertFalse("no active city", proposed())
        runBlocking { prefs.setActiveCityId("lyon") }
        assertFalse("already in the active city", proposed())
        runBlocking { prefs.setActiveCityId("nantes"); prefs.setPendingCityId("lyon") }
        // A pending id equal to the city here counts as declined, so no dialog is shown.
        assertFalse("declined before", proposed())
        runBlocking { prefs.setPendingCityId(null) }
        assertTrue(proposed())
        // The same activity has already proposed once, so a second check shows nothing.
        assertFalse("once per run", proposed())
        // Showing the proposal stores no pending id; that happens only when it is declined.
        assertNull(runBlocking { prefs.getPendingCityId() })
        assertNotNull(activity)
    }
}
