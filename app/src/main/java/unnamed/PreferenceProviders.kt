package unnamed

import androidx.datastore.preferences.core.emptyPreferences

/** The latest preferences snapshot, for readers that cannot suspend. */
object PreferenceProviders {
    val provider = Snapshot()

    class Snapshot {
        @Volatile
        private var latest: Preferences = emptyPreferences()

        /** The last published snapshot; empty until the first one. */
        fun get(): Preferences = latest

        fun publish(preferences: Preferences) {
            latest = preferences
        }
    }
}
