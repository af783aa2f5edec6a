/*
 * Tests the rules behind the station refresh on a StationAvailabilityRepository built from the
 * app's graph, for Lyon. Counting wraps the app's real remote source and counts information and
 * status reads, so the tests can check the 60 s throttle, the forced refresh and the re-read of
 * stale information. Other tests check that a failed status read keeps the stored rows, that no
 * active city gives an invalid-key error, and how the fleet totals are counted. The last test
 * writes a version-1 SQLite file by hand and opens the app's database on it to check the
 * migration.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import io.github.dorlaria.rouelibre.data.local.StationDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.time.Duration
import java.time.Instant

/** The rules the station refresh rests on, through the app's own feed reader and database. */
@RunWith(RobolectricTestRunner::class)
class StationRefreshRulesTest {

    /** The app's remote source (the graph's request builder), counting the feed reads. */
    private class Counting(app: AppRepository) : StationRemoteDataSource {
        /**
         * The real source is built with the same parts as the app's own graph, so the counts
         * reflect actual feed reads.
         */
        private val real: StationRemoteDataSource = RequestBuilder(app.filterLazy.value, VehicleTypeMapper(), ComponentFactory(app, 6), ScopeHolder.DEFAULT)
        /**
         * A counter goes up only after a read returns; a read that throws is not counted.
         */
        var info = 0
        var status = 0
        override suspend fun fetchSystemId(key: String) = real.fetchSystemId(key)
        override suspend fun fetchStationInformation(systemId: StationSystemId) = real.fetchStationInformation(systemId).also { info++ }
        override suspend fun fetchStationStatus(systemId: StationSystemId) = real.fetchStationStatus(systemId).also { status++ }
        override suspend fun fetchVehicleTypes(systemId: StationSystemId) = real.fetchVehicleTypes(systemId)
    }

    /** The repository of the active city, Lyon (the list tests pick it in the city finder). */
    private fun StationWorld.repository(remote: StationRemoteDataSource): StationAvailabilityRepository {
        val graph = app.appRepository
        // The city must be active before the repository resolves its system id.
        runBlocking { graph.userPreferences.setActiveCityId("lyon") }
        // The repository shares the app's database and preferences, so the stored rows and fetch
        // times can be read back.
        return StationAvailabilityRepository(remote, graph.cacheLazy.value as StationDatabase, StationLocalDataSource(graph.userPreferences),
            RepositoryLookup(graph, null, 3), StationAvailabilityStore())
    }

    @Test
    fun throttleAndStaleInformation() = StationWorld().use { world ->
        val remote = Counting(world.app.appRepository)
        val repository = world.repository(remote)
        runBlocking {
            // The first refresh reads both feeds once.
            repository.refresh(false)
            repository.refresh(false) // within 60 s: nothing fetched
            assertEquals(1 to 1, remote.info to remote.status)
            repository.refresh(true) // forced: status again, information is fresh
            assertEquals(1 to 2, remote.info to remote.status)
            // Backdating the information fetch by a day makes it stale, so the next forced refresh
            // reads it again along with the status.
            world.app.appRepository.userPreferences.dataStore.edit {
                it[UserPreferences.stationInformationFetchedAt] = Instant.now().minus(Duration.ofDays(1)).epochSecond
            }
            repository.refresh(true)
            assertEquals(2 to 3, remote.info to remote.status)
        }
    }

    @Test
    fun statusFailureKeepsTheLastRowsAndNoCityIsAnInvalidKey() = StationWorld().use { world ->
        val repository = world.repository(Counting(world.app.appRepository))
        runBlocking {
            // A forced refresh fills the rows that must survive the failure below.
            repository.refresh(true)
            val before = repository.stationsFlow().first()
            // With the status feed deleted, the refresh returns NotFound but keeps the previous
            // rows.
            Files.delete(world.feed("station_status"))
            assertEquals(StationResult.Error(WebsiteError.NotFound), repository.refresh(true))
            assertEquals(before, repository.stationsFlow().first())

            // clearCached drops the cached system id, so resolveSystemId must look at the
            // now-empty active city.
            world.app.appRepository.userPreferences.setActiveCityId(null)
            repository.clearCached()
            assertEquals(StationResult.Error(WebsiteError.Key.INVALID), repository.resolveSystemId())
        }
    }

    @Test
    fun fleetTotalsCountVehicleTypesByPropulsion() = StationWorld().use { world ->
        val repository = world.repository(Counting(world.app.appRepository))
        runBlocking {
            repository.refresh(true)
            val rows = repository.stationsFlow().first()
            val usage = repository.availabilityFlow.value!!
            // The total counts both bikes and e-bikes over every stored row.
            assertEquals(rows.sumOf { it.availability!!.bikes + it.availability!!.ebikes }, usage.total)
            // Each vehicle type id maps to its propulsion; the flags show that electric bikes
            // exist and that the fleet is mixed.
            assertEquals(mapOf("bike" to StationPropulsionType.WALKING, "ebike" to StationPropulsionType.DOCK), usage.propulsionTypes)
            assertTrue(usage.electric && usage.mixed)
        }
    }

    @Test
    fun migrationFromVersionOneKeepsTheStations() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as io.github.dorlaria.rouelibre.RoueLibreApplication
        // The file is written where the app's database opens it, so the migration runs on it.
        val file = app.getDatabasePath("stations.db").apply { parentFile!!.mkdirs() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `capacity` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `station` VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("2001", "Place Bellecour", 45.7575, 4.833, 30))
            db.execSQL("CREATE TABLE `station_availability` (`stationId` TEXT NOT NULL, `bikesAvailable` INTEGER NOT NULL, PRIMARY KEY(`stationId`))")
            db.execSQL("INSERT INTO `station_availability` VALUES ('2001', 4)")
            // Setting the version to 1 makes the app migrate the file when it opens it.
            db.version = 1
        }
        // Reading the database through the graph opens it and triggers the migration.
        val database = app.appRepository.cacheLazy.value as StationDatabase
        runBlocking {
            val station = database.observeStations().first().single()
            // The migrated station keeps its name and gets a null postal code.
            assertEquals("Place Bellecour" to null, station.name to station.postalCode)
            // The availability cache starts anew.
            assertEquals(emptyList<StationAvailabilityEntity>(), database.observeAvailability().first())
        }
    }
}
