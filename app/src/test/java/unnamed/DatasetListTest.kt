/*
 * Drives the dataset screen of a Robolectric MainActivity against a stub server whose data
 * directory is a per-test copy, so a test can edit a manifest or a served file between steps. A
 * test reaches the screen through openScreen (first launch, then the city finder) or reopen (the
 * settings), presses Download through downloadSelection, and then checks several things: the
 * locator's installed map, the files under filesDir/datasets/lyon, index.json, the emptied
 * download cache and the messages in the view model's state. The rule chain makes the folder
 * before the stub copies into it, and the settings store is dropped around each test so no test
 * reads another's files.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The jobs of the dataset screen, against the stub server serving a copy of its data (so a
 * test can change a manifest).
 */
@RunWith(RobolectricTestRunner::class)
class DatasetListTest {
    /**
     * The folder only becomes usable once the rule chain has applied it; the stub's lambda below
     * relies on folder.root existing by then.
     */
    private val folder = TemporaryFolder()
    /**
     * The lambda copies the checked-in stub data into the temporary folder and returns the copy's
     * path, so a test that rewrites files under data changes what is served without touching the
     * checked-in files.
     */
    private val stub = StubServerRule {
        File("../stubs/server/data").copyRecursively(folder.root.resolve("data"))
        folder.root.resolve("data").toPath()
    }
    @get:Rule val rules: RuleChain = RuleChain.outerRule(folder).around(stub)

    /**
     * These are getters, so each use reads the current application and its repository rather than
     * a value captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RoueLibreApplication
    private val locator get() = app.appRepository.datasets
    private val data get() = folder.root.resolve("data")
    /**
     * Set by openScreen or by a test that builds its own activity. reopen, row, message and the
     * other helpers all read it, so it must be assigned before any of them is called.
     */
    private lateinit var activity: MainActivity

    /** The settings store is one per process: a fresh one for each test's files, none left to the next class. */
    @Before @After
    fun freshSettingsStore() {
        PreferencesHolder.INSTANCE.instance = null
    }

    /** The device's network: Wi-Fi unless a test says otherwise (downloads are on Wi-Fi only by default). */
    @Before
    fun onWifi() = onNetwork(NetworkCapabilities.TRANSPORT_WIFI)

    /**
     * Replaces the active network's capabilities with a set that holds only the given transport.
     * The tests treat Wi-Fi as unmetered and cellular as metered.
     */
    private fun onNetwork(transport: Int) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(transport) })
    }

    /** A first launch: the onboarding, then Lyon picked in the city finder, which opens Lyon's datasets screen. */
    private fun openScreen() {
        // firstLaunch returns the activity after the onboarding, and picking the city in the
        // finder leads to the datasets screen. The wait ends once the Download button is in the
        // view tree.
        activity = firstLaunch()
        pickInFinder(activity, "Métropole de Lyon")
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button) != null }
    }

    /** Back to the settings, or to the opening screen (the map) and its settings, then "Downloaded data". */
    private fun reopen() {
        // Popping leaves either the settings, when the screen was reached from them, or the map
        // after a first launch. In the second case the map's settings button is pressed and the
        // settings binding is awaited before "Downloaded data" is clicked.
        val fm = activity.supportFragmentManager
        fm.popBackStackImmediate()
        if (fm.findFragmentById(R.id.main_container) !is SettingsFragment) {
            idleUntil { activity.findViewById<View>(R.id.stations_settings_button) != null }
            activity.findViewById<View>(R.id.stations_settings_button).performClick()
            idleUntil { (fm.findFragmentById(R.id.main_container) as? SettingsFragment)?.binding != null }
        }
        (fm.findFragmentById(R.id.main_container) as SettingsFragment).binding.datasetsButton.performClick()
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button) != null }
    }

    private fun downloadSelection() {
        // The button is enabled only once the screen has found something to fetch, so clicking
        // earlier would do nothing.
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button).isEnabled }
        activity.findViewById<View>(R.id.datasets_download_button).performClick()
        // The download counts as finished when the button is disabled again and the progress bar
        // is hidden or absent; the safe call covers a progress view that is not in the tree.
        idleUntil { !activity.findViewById<View>(R.id.datasets_download_button).isEnabled &&
            activity.findViewById<View>(R.id.datasets_progress)?.visibility != View.VISIBLE }
    }

    /**
     * Only the rows the RecyclerView has laid out are searched. single() throws if no row, or more
     * than one row, starts with the kind's title followed by a newline, so callers first wait for
     * the expected childCount.
     */
    private fun row(kind: CacheKey): LinearLayout {
        val list = activity.findViewById<RecyclerView>(R.id.datasets_list)
        return (0 until list.childCount).map { list.getChildAt(it) as LinearLayout }
            .single { (it.getChildAt(0) as TextView).text.startsWith(app.getString(ContextElementHelper.kindTitle(kind)) + "\n") }
    }

    /** What a row says of the installed dataset (its second line). */
    private fun detail(kind: CacheKey) = (row(kind).getChildAt(0) as TextView).text.lines()[1]

    /**
     * Lower-case hex with two digits per byte gives 64 characters for the 32-byte digest, the same
     * form as the manifest's hashes.
     */
    private fun sha256(file: File) = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /**
     * Installed datasets live under filesDir/datasets/<city>/. Each kind has its own subdirectory,
     * and index.json sits beside them.
     */
    private fun installedFile(path: String) = File(app.filesDir, "datasets/lyon/$path")

    @Test
    fun downloadInstallsTheManifestsDatasets() {
        openScreen()
        // The status lists the kinds a download would fetch; once everything is installed it is
        // empty (checked further down).
        assertEquals("addresses, tiles, routing", activity.findViewById<TextView>(R.id.datasets_status).text.toString())
        // the city as the catalogue names it
        idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<DatasetListFragment>().single().binding.toolbar.subtitle?.toString() == "Métropole de Lyon, Lyon" }
        downloadSelection()
        // Exactly these three keys: the manifest's datasets, no more and no fewer.
        assertEquals(setOf(CacheKey.Addresses, CacheKey.Tiles, CacheKey.Routing), locator.installed.value.keys)
        // The recorded hash is the served file's hash, so the installed entry describes exactly
        // the bytes that were downloaded.
        assertEquals(sha256(data.resolve("lyon/addresses.sqlite")), locator.find(CacheKey.Addresses)!!.sha256)
        assertEquals(2, locator.find(CacheKey.Addresses)!!.formatVersion)
        assertTrue(installedFile("tiles/tiles.mbtiles").isFile && installedFile("routing/E0_N45.rd5").isFile)
        assertTrue(JSONObject(installedFile("index.json").readText()).has("Routing"))
        // The staging directory under cacheDir must be left empty after a successful install.
        assertEquals(0, File(app.cacheDir, "downloads").list()!!.size)
        assertEquals("", activity.findViewById<TextView>(R.id.datasets_status).text.toString())
        idleUntil { activity.findViewById<RecyclerView>(R.id.datasets_list).childCount == 3 }
        val installed = locator.find(CacheKey.Tiles)!!
        // The detail line is built from the dataset_installed_detail string, using 12288 bytes
        // formatted by formatSize and the install date in the default DateFormat, taken from
        // installedAt.
        assertEquals(app.getString(R.string.dataset_installed_detail, ContextElementHelper.formatSize(app, 12288),
            java.text.DateFormat.getDateInstance().format(java.util.Date.from(installed.installedAt))), detail(CacheKey.Tiles))
    }

    @Test
    fun onAMeteredNetworkTheTooltipWarnsAndNothingIsDownloaded() {
        // download_on_unmetered_only is on by default; the network is mobile data, metered
        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        openScreen()
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button).isEnabled }
        activity.findViewById<View>(R.id.datasets_download_button).performClick()
        idleUntil { texts(activity.window.decorView).contains(app.getString(R.string.download_without_wifi)) }
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DatasetListFragment>().single()
        // busy is false and the installed map is empty, so nothing started in the background
        // either.
        assertFalse((screen.viewModel.uiState.flow.value as DatasetListState).busy)
        assertEquals(0, locator.installed.value.size)
    }

    @Test
    fun aChangedManifestIsSeenAsAnUpdateAndUpdated() {
        openScreen()
        downloadSelection()
        // the server publishes new tiles
        data.resolve("nantes/tiles.mbtiles").copyTo(data.resolve("lyon/tiles.mbtiles"), overwrite = true)
        val manifest = data.resolve("lyon/manifest.json")
        val newHash = sha256(data.resolve("lyon/tiles.mbtiles"))
        // Only the tiles hash in the manifest is swapped. On reopening, the status therefore names
        // tiles alone as needing an update.
        manifest.writeText(manifest.readText().replace(sha256(installedFile("tiles/tiles.mbtiles")), newHash))
        reopen()
        idleUntil { activity.findViewById<TextView>(R.id.datasets_status)?.text?.toString() == "tiles" }
        downloadSelection()
        assertEquals(newHash, locator.find(CacheKey.Tiles)!!.sha256)
        assertEquals(newHash, sha256(installedFile("tiles/tiles.mbtiles")))
    }

    @Test
    fun aPickedFileIsImported() {
        openScreen()
        idleUntil { activity.findViewById<RecyclerView>(R.id.datasets_list).childCount == 3 }
        assertEquals(app.getString(R.string.dataset_not_installed), detail(CacheKey.Addresses))
        fun pick(file: File) {
            // Child 1 of a row is its import button, which starts the system document picker.
            row(CacheKey.Addresses).getChildAt(1).performClick()
            // Robolectric records the started activity. receiveResult then hands a file URI back
            // as if the user had picked that file.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // a file that is no database: its reason is told as it is
        pick(data.resolve("lyon/manifest.json"))
        idleUntil { message() != null }
        assertTrue(message()!!, message()!!.startsWith("file is not a database"))
        pick(data.resolve("nantes/addresses.sqlite"))
        idleUntil { locator.find(CacheKey.Addresses) != null }
        assertEquals(sha256(data.resolve("nantes/addresses.sqlite")), sha256(installedFile("addresses/addresses.sqlite")))
        // After the import, only addresses.sqlite is left in the addresses directory, with no
        // temporary copy beside it.
        assertEquals(listOf("addresses.sqlite"), installedFile("addresses").list()!!.toList())
    }

    @Test
    fun acceptingTheCityHereDownloadOpensThatCitysDatasets() {
        openScreen()
        // The user is in Nantes: at the next start the app offers to switch, and "Download" leads to Nantes' data.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        manager.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, android.location.Location("gps").apply {
            latitude = 47.2131; longitude = -1.563; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        // A second MainActivity stands for the next start. The offer appears as a dialog fragment
        // tagged "activity-city-here".
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("activity-city-here") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("activity-city-here") as DialogFragment).dialog as AlertDialog
        assertEquals(app.getString(2131755112), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Nothing is installed for Nantes, so its status lists all three kinds.
        idleUntil { activity.findViewById<TextView>(R.id.datasets_status)?.text?.toString() == "addresses, tiles, routing" }
        downloadSelection()
        // Accepting switched the active city, and the installed tiles are Nantes' file.
        assertEquals("nantes", locator.activeName)
        assertEquals(sha256(data.resolve("nantes/tiles.mbtiles")), locator.find(CacheKey.Tiles)!!.sha256)
    }

    @Test
    fun aConfirmedDeletionRemovesTheDataset() {
        openScreen()
        downloadSelection()
        idleUntil { activity.findViewById<RecyclerView>(R.id.datasets_list).childCount == 3 }
        // Child 2 of a row is its delete button. Deletion waits for the confirmation dialog tagged
        // "dataset-deletion".
        row(CacheKey.Tiles).getChildAt(2).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("dataset-deletion") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("dataset-deletion") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { locator.find(CacheKey.Tiles) == null }
        assertFalse(installedFile("tiles/tiles.mbtiles").exists())
        // Deletion removes both the file and its entry in index.json. The addresses dataset stays,
        // and the dialog is gone afterwards.
        assertFalse(JSONObject(installedFile("index.json").readText()).has("Tiles"))
        assertTrue(installedFile("addresses/addresses.sqlite").isFile)
        assertNull(activity.supportFragmentManager.findFragmentByTag("dataset-deletion"))
    }

    @Test
    fun theDownloadsPageInstallsAServedDatasetFile() {
        // The catalogue is downloaded and the city selected without the UI, so the downloads page
        // can be opened directly with Lyon active.
        runBlocking { downloadCatalogue(app); app.appRepository.selectCity("lyon", false) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(DownloadsFragment())
        idleUntil { activity.supportFragmentManager.fragments.any { it is DownloadsFragment } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DownloadsFragment>().single()
        // The page's view model is given the served tiles URL directly; the file is installed as
        // the Tiles dataset of the active city.
        page.viewModel.download(stub.server.baseUrl() + "/lyon/tiles.mbtiles", "Tiles", false)
        idleUntil { locator.find(CacheKey.Tiles) != null }
        assertEquals(sha256(data.resolve("lyon/tiles.mbtiles")), sha256(installedFile("tiles/tiles.mbtiles")))
        // The page then lists the installed file as a single "Map: " line with its formatted size.
        idleUntil { texts(page.requireView()) == listOf("Map: " + ContextElementHelper.formatSize(app, 12288)) }
    }

    private fun message(): String? {
        // single() requires exactly one DatasetListFragment; after reopen the popped one must be
        // gone.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DatasetListFragment>().single()
        return (fragment.viewModel.uiState.flow.value as DatasetListState).message
    }

    /** Opens the screen again through the settings, downloads the selection and waits for the message it ends with. */
    private fun updateExpectingFailure(): String {
        reopen()
        // A failure in the manifest check shows a message as soon as the screen opens and never
        // enables Download. The click is therefore made only when no message has come yet.
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button)?.isEnabled == true || message() != null }
        if (message() == null) activity.findViewById<View>(R.id.datasets_download_button).performClick()
        idleUntil { message() != null }
        return message()!!
    }

    @Test
    fun aBadHashOrAnUnsupportedVersionIsRefusedAndTheInstalledDataStays() {
        openScreen()
        downloadSelection()
        val before = sha256(installedFile("addresses/addresses.sqlite"))
        val manifest = data.resolve("lyon/manifest.json")
        val original = manifest.readText()
        // a new file whose hash is not the manifest's
        android.database.sqlite.SQLiteDatabase.openDatabase(data.resolve("lyon/addresses.sqlite").path, null, 0).use {
            it.execSQL("UPDATE metadata SET value = '3' WHERE key = 'formatVersion'")
        }
        // 64 zeros is a well-formed hash that matches nothing, so the download stops at the
        // checksum check.
        manifest.writeText(original.replace(before, "0".repeat(64)))
        assertEquals("Addresses: checksum mismatch", updateExpectingFailure())
        // the same file, its hash published: its format version 3 is refused
        manifest.writeText(original.replace(before, sha256(data.resolve("lyon/addresses.sqlite"))))
        assertEquals("Addresses: unsupported format version 3", updateExpectingFailure())
        // a manifest of format 3 is refused as a whole
        manifest.writeText(original.replace("\"format_version\": 2", "\"format_version\": 3"))
        assertTrue(updateExpectingFailure().contains("unsupported format version 3"))
        // After the three refusals, the installed file, its recorded hash, the directory listing
        // and the empty staging directory are all as they were before.
        assertEquals(before, sha256(installedFile("addresses/addresses.sqlite")))
        assertEquals(before, locator.find(CacheKey.Addresses)!!.sha256)
        assertEquals(listOf("addresses.sqlite"), installedFile("addresses").list()!!.toList())
        assertEquals(0, File(app.cacheDir, "downloads").list()!!.size)
    }

    @Test
    fun anHttpErrorIsReported() {
        // Without the routing file the server answers 404 for it. The message starts with "HTTP
        // 404 for " followed by the request, and Routing is not installed.
        data.resolve("lyon/E0_N45.rd5").delete()
        openScreen()
        idleUntil { activity.findViewById<View>(R.id.datasets_download_button).isEnabled }
        activity.findViewById<View>(R.id.datasets_download_button).performClick()
        idleUntil { message() != null }
        assertTrue(message()!!, message()!!.startsWith("HTTP 404 for "))
        assertNull(locator.find(CacheKey.Routing))
        // Once the manifest itself is missing, the check on reopening fails with a bare "HTTP
        // 404".
        data.resolve("lyon/manifest.json").delete()
        assertEquals("HTTP 404", updateExpectingFailure())
    }
}
