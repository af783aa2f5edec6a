package unnamed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.github.dorlaria.rouelibre.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.github.dorlaria.rouelibre.RoueLibreApplication
import io.github.dorlaria.rouelibre.ui.MainActivity
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.net.BindException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * The stub server over the catalogue and a copy of one city's feeds (Lyon's unless told; a test
 * may change them), and the station list opened as a user does (or the map, the default opening screen).
 */
class StationWorld(private val city: String = "lyon", listFirst: Boolean = true) : AutoCloseable {
    val data: Path = Files.createTempDirectory("feeds")
    val server: StubServer
    val app = RuntimeEnvironment.getApplication() as RoueLibreApplication

    init {
        // The settings store is one per process: a fresh one for this test's files.
        PreferencesHolder.INSTANCE.instance = null
        val from = Paths.get("../stubs/server/data/$city/gbfs")
        Files.createDirectories(data.resolve("$city/gbfs"))
        Files.list(from).use { files -> files.forEach { Files.copy(it, data.resolve("$city/gbfs").resolve(it.fileName)) } }
        Files.copy(Paths.get("../stubs/server/data/catalogue.json"), data.resolve("catalogue.json"))
        server = start()
        if (listFirst) runBlocking {
            // The station list as the opening screen, as a user picks it in the settings.
            app.appRepository.userPreferences.dataStore.edit { it[UserPreferences.openingScreen] = MapStyle.StationList.key }
        }
    }

    /** The port is fixed by the app's resources; another build may hold it for a moment. */
    private fun start(): StubServer {
        repeat(120) {
            try {
                return StubServer(8765, data).start()
            } catch (e: BindException) {
                Thread.sleep(500)
            }
        }
        return StubServer(8765, data).start()
    }

    fun feed(name: String): Path = data.resolve("$city/gbfs/$name.json")

    /**
     * A first launch from MainActivity: the onboarding, then the opening screen (the station list)
     * with the city finder over it (no city data installed); picking Lyon there makes it the active
     * city and opens its datasets screen, which Back leaves for the list.
     */
    fun openList(): Pair<MainActivity, CitySearchFragment> {
        val activity = firstLaunch()
        val fm = activity.supportFragmentManager
        pickInFinder(activity, "Métropole de Lyon")
        // Back from the datasets screen the pick opened, without downloading.
        fm.popBackStackImmediate()
        idleUntil { runBlocking { app.appRepository.userPreferences.getActiveCityId() } == "lyon" && fm.findFragmentById(R.id.main_container) is CitySearchFragment }
        idle()
        return activity to fm.fragments.filterIsInstance<CitySearchFragment>().single()
    }

    /** The user stands at this point: location allowed, the GPS fix given. */
    fun locate(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.accuracy = 10f; it.time = System.currentTimeMillis(); it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    override fun close() {
        server.stop()
        PreferencesHolder.INSTANCE.instance = null
    }
}

/** MainActivity's first launch through the onboarding, up to the city finder's two cities. */
fun firstLaunch(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val fm = activity.supportFragmentManager
    idleUntil { fm.findFragmentById(R.id.main_container) is OnboardingFragment }
    val onboarding = fm.findFragmentById(R.id.main_container) as OnboardingFragment
    repeat(OnboardingFragment.PAGES.size) { onboarding.binding!!.primaryButton.performClick() }
    idleUntil { (activity.findViewById<LinearLayout>(R.id.container_cities)?.childCount ?: 0) == 2 }
    return activity
}

/** Taps "Download" on the finder's row of the city named [name]: it becomes active and its datasets screen opens. */
fun pickInFinder(activity: MainActivity, name: String) {
    val cities = activity.findViewById<LinearLayout>(R.id.container_cities)
    (0 until cities.childCount).map { cities.getChildAt(it) }.single { texts(it).any { t -> t.startsWith(name) } }
        .findViewById<View>(R.id.btn_start_download).performClick()
    idleUntil("datasets screen") { activity.supportFragmentManager.findFragmentById(R.id.main_container) is DatasetListFragment }
}

fun idle(rounds: Int = 15) = repeat(rounds) {
    ShadowLooper.idleMainLooper()
    Thread.sleep(60)
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The rows the list shows, each as its texts (name first). */
fun rows(list: RecyclerView): List<List<String>> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}
