package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * The settings the screens read, over the preferences store: the last app version whose news were
 * seen, the active city, and the settings journeys, station display and downloads follow.
 */
class AppSettings(private val context: Context, private val preferences: UserPreferences) {

    @JvmField val journeyMode = Binding(preferences.wantedBikeKindFlow)
    @JvmField val journeySpeed = Binding(preferences.walkingPaceFlow)
    @JvmField val journeyOptions = Binding(preferences.usesOwnBikeFlow)
    @JvmField val stationDisplay = PreferenceState(preferences.hideEmptyStationsFlow)
    @JvmField val downloadSetting = PreferenceState(preferences.downloadOnUnmeteredOnlyFlow)

    /** The version code whose news were last seen; 0 when the app never ran. */
    suspend fun lastSeenVersion(): Int = preferences.getLastSeenVersionCode()

    /** Records the running version as seen, so its news are not shown again. */
    suspend fun markCurrentVersionSeen() {
        val code = currentVersionCode()
        preferences.dataStore.edit { it[LAST_SEEN_VERSION_CODE] = code }
    }

    suspend fun currentCityId(): String? = preferences.getActiveCityId()

    suspend fun activeCityId(): String? = preferences.getActiveCityId()

    private fun currentVersionCode(): Int {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return 1
        }
        @Suppress("DEPRECATION")
        val code = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else info.versionCode
        // A package without a version code still counts as having run once.
        return if (code > 0) code else 1
    }

    companion object {
        val LAST_SEEN_VERSION_CODE = intPreferencesKey("last_seen_version_code")
    }
}
