/*
 * Reads and writes the app's settings in one Preferences DataStore. The companion holds every key,
 * plus helpers that read a Preferences snapshot. Suspend getters take the store's first snapshot
 * and read one key, and setters run an edit that changes one key and leaves the rest. Exposed
 * flows wrap the same data flow with a number. The measured fleet is kept as one JSON string that
 * records its city, so only one city's data is stored at a time.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserPreferences(val dataStore: DataStore<Preferences>) {

    /**
     * Owner flows get this instance along with the data flow and a number; value flows get only
     * the data flow and a number.
     */
    val favouriteStationIdsFlow = PreferencesOwnerFlow(dataStore.data, this, 1)
    val themeFlow = PreferencesValueFlow(dataStore.data, 2)
    val hideOutOfServiceStationsFlow = PreferencesOwnerFlow(dataStore.data, this, 2)
    val hideEmptyStationsFlow = PreferencesOwnerFlow(dataStore.data, this, 3)
    val unitsFlow = PreferencesValueFlow(dataStore.data, 3)
    val wantedBikeKindFlow = PreferencesValueFlow(dataStore.data, 4)
    val walkingPaceFlow = PreferencesValueFlow(dataStore.data, 5)
    val downloadOnUnmeteredOnlyFlow = PreferencesOwnerFlow(dataStore.data, this, 4)
    val openingScreenFlow = PreferencesValueFlow(dataStore.data, 6)
    val ownBikeKindFlow = PreferencesValueFlow(dataStore.data, 0)
    val usesOwnBikeFlow = PreferencesOwnerFlow(dataStore.data, this, 0)
    val activeCityIdFlow = PreferencesValueFlow(dataStore.data, 1)

    /**
     * edit runs the StringValueEdit block in a write transaction and returns after it is done; the
     * result is whatever holder.code holds then.
     */
    suspend fun readStringValue(s: String): String {
        val holder = EditedValue()
        dataStore.edit(StringValueEdit(this, holder, s, null))
        return holder.code
    }

    /**
     * A stored blank string counts as no city, the same as a missing key.
     */
    suspend fun getActiveCityId(): String? {
        val prefs = dataStore.data.first()
        val s = prefs[activeCityId]
        return if (s.isNullOrBlank()) null else s
    }

    /**
     * Same rule as getActiveCityId: a blank or missing value gives null.
     */
    suspend fun getDeclinedCityProposalId(): String? {
        val prefs = dataStore.data.first()
        val s = prefs[declinedCityProposalId]
        return if (s.isNullOrBlank()) null else s
    }

    /**
     * Gives 0 when the key was never written, so before any markCurrentVersionSeen call it is
     * below CURRENT_VERSION_CODE (10).
     */
    suspend fun getLastSeenVersionCode(): Int {
        val prefs = dataStore.data.first()
        val integer = prefs[lastSeenVersionCode]
        return integer ?: 0
    }

    companion object {
        @JvmField
        val stationInformationFetchedAt = longPreferencesKey("station_information_fetched_at")
        @JvmField
        val favouriteStationIds = stringSetPreferencesKey("favourite_station_ids")
        @JvmField
        val favouriteStationIdsOrdered = stringPreferencesKey("favourite_station_ids_ordered")
        @JvmField
        val theme = stringPreferencesKey("theme")
        @JvmField
        val hideOutOfServiceStations = booleanPreferencesKey("hide_out_of_service_stations")
        @JvmField
        val hideEmptyStations = booleanPreferencesKey("hide_empty_stations")
        @JvmField
        val units = stringPreferencesKey("units")
        @JvmField
        val downloadOnUnmeteredOnly = booleanPreferencesKey("download_on_unmetered_only")
        @JvmField
        val usesOwnBike = booleanPreferencesKey("uses_own_bike")
        @JvmField
        val wantedBikeKind = stringPreferencesKey("wanted_bike_kind")
        @JvmField
        val walkingPace = stringPreferencesKey("walking_pace")
        @JvmField
        val openingScreen = stringPreferencesKey("opening_screen")
        @JvmField
        val ownBikeKind = stringPreferencesKey("own_bike_kind")
        @JvmField
        val activeCityId = stringPreferencesKey("active_city_id")
        @JvmField
        val lastSeenVersionCode = intPreferencesKey("last_seen_version_code")
        @JvmField
        val declinedCityProposalId = stringPreferencesKey("declined_city_proposal_id")
        @JvmField
        val locationRequestDeclined = booleanPreferencesKey("location_request_declined")

        /**
         * JSON-encoded [MeasuredFleetData] for one city.
         */
        @JvmField
        val measuredFleet = stringPreferencesKey("measured_fleet")

        /** JSON-encoded [CityProposal] the user has not sent yet. */
        @JvmField
        val cityProposal = stringPreferencesKey("city_proposal")

        /** Version code of this build of the app, stored when its news has been seen. */
        const val CURRENT_VERSION_CODE = 10

        // Prefers the newline-separated ordered list and falls back to the older unordered set.
        @JvmStatic
        fun getFavouriteStationIds(prefs: Preferences): List<String> =
            prefs[favouriteStationIdsOrdered]?.split("\n")?.filter { it.isNotBlank() }
                ?: prefs[favouriteStationIds]?.toList()
                ?: emptyList()

        /**
         * Reads through asMap and checks the type, so a value of another type under the same name
         * gives defaultValue, like a missing key, rather than failing the cast.
         */
        @JvmStatic
        fun getBooleanPreference(prefs: Preferences, key: Preferences.Key<Boolean>, defaultValue: Boolean): Boolean {
            val value = prefs.asMap()[key]
            val flag: Boolean? = if (value is Boolean) value else null
            return flag ?: defaultValue
        }
    }

    suspend fun isLocationRequestDeclined(): Boolean {
        val prefs = dataStore.data.first()
        return getBooleanPreference(prefs, locationRequestDeclined, false)
    }

    // Returns null when nothing is stored, the JSON cannot be read or it belongs to another city.
    suspend fun getMeasuredFleet(cityId: String): BikeStatus? {
        val prefs = dataStore.data.first()
        val s = prefs[measuredFleet] ?: return null
        // json ignores unknown keys, so extra fields in the stored text are skipped. Malformed
        // text or a missing required field still throws SerializationException.
        val stored = try {
            json.decodeFromString<MeasuredFleetData>(s)
        } catch (e: SerializationException) {
            return null
        }
        // Stored data for another city counts as absent: data saved for city a and asked for with
        // city b gives null.
        return if (stored.cityId == cityId) {
            BikeStatus(
                stored.hasMechanicalBikes,
                stored.hasElectricBikes,
                stored.fleet.mapValues { FleetEntry.parse(it.value) },
            )
        } else null
    }

    suspend fun clearAll() {
        dataStore.edit { it.clear() }
    }

    /**
     * The value is stored as whole seconds since the epoch, not milliseconds.
     */
    suspend fun getStationInformationFetchedAt(): Instant? {
        val number = dataStore.data.first()[stationInformationFetchedAt]
        return number?.let { Instant.ofEpochSecond(it) }
    }

    suspend fun saveMeasuredFleet(cityId: String, status: BikeStatus) {
        val hasMechanicalBikes = status.hasMechanicalBikes
        val hasElectricBikes = status.hasElectricBikes
        val fleet = status.fleet
        // Each fleet entry is stored as its value field, the form that getMeasuredFleet hands to
        // FleetEntry.parse.
        val stored = MeasuredFleetData(cityId, hasMechanicalBikes, hasElectricBikes, fleet.mapValues { it.value.value })
        // One key holds the data, so saving for a city replaces whatever another city had stored.
        dataStore.edit { it[measuredFleet] = json.encodeToString(stored) }
    }

    /**
     * Initialized during construction after the flows; the measured-fleet methods rely on it.
     */
    val json = Json { ignoreUnknownKeys = true }

    // ---- Members the screens, the app graph and the syncer call. They read and write the keys
    // above; flows decode their key through SettingsReaderSuspend.

    /** Removes every stored setting, as [clearAll], and applies the default theme that is then stored. */
    suspend fun reset() {
        clearAll()
        // Runs after clearAll, so the flow reads the cleared store; the cast throws if the first
        // value is not a ContrastMode.
        applyTheme(themeFlow.first() as ContrastMode)
    }

    suspend fun currentCityId(): String? = getActiveCityId()

    /** Stores the active city; null or blank removes it. */
    suspend fun setActiveCityId(cityId: String?) {
        dataStore.edit {
            // Removing instead of storing a blank keeps the missing and blank cases of
            // getActiveCityId alike.
            if (cityId.isNullOrBlank()) it.remove(activeCityId) else it[activeCityId] = cityId
        }
    }

    /** The city last proposed ("you are in city X") and declined, if any. */
    suspend fun getPendingCityId(): String? = getDeclinedCityProposalId()

    suspend fun setPendingCityId(cityId: String?) {
        dataStore.edit {
            if (cityId.isNullOrBlank()) it.remove(declinedCityProposalId) else it[declinedCityProposalId] = cityId
        }
    }

    suspend fun lastSeenVersion(): Int = getLastSeenVersionCode()

    suspend fun markCurrentVersionSeen(versionCode: Int = CURRENT_VERSION_CODE) {
        // With the default, lastSeenVersion then returns 10 until another code is written.
        dataStore.edit { it[lastSeenVersionCode] = versionCode }
    }

    suspend fun loadMeasuredFleet(cityId: String): BikeStatus? = getMeasuredFleet(cityId)

    suspend fun clearMeasuredFleet() {
        dataStore.edit { it.remove(measuredFleet) }
    }

    /** Whether empty stations are hidden, read at once (blocking on the store's first value). */
    fun getBooleanPreference(): Boolean =
        runBlocking { getBooleanPreference(dataStore.data.first(), hideEmptyStations, false) }

    suspend fun setHideOutOfServiceStations(hide: Boolean) {
        // Each setter writes one key in its own edit; the flows built on dataStore.data see the
        // new value after the edit completes.
        dataStore.edit { it[hideOutOfServiceStations] = hide }
    }

    suspend fun setHideEmptyStations(hide: Boolean) {
        dataStore.edit { it[hideEmptyStations] = hide }
    }

    suspend fun setDownloadOnUnmeteredOnly(unmeteredOnly: Boolean) {
        dataStore.edit { it[downloadOnUnmeteredOnly] = unmeteredOnly }
    }

    suspend fun setUsesOwnBike(value: Boolean) {
        dataStore.edit { it[usesOwnBike] = value }
    }

    suspend fun setLocationRequestDeclined(declined: Boolean) {
        // isLocationRequestDeclined reads this key back, giving false when it was never set.
        dataStore.edit { it[locationRequestDeclined] = declined }
    }
}
