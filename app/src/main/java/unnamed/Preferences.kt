package unnamed

/** The DataStore preferences snapshot, under the name the screens use. */
typealias Preferences = androidx.datastore.preferences.core.Preferences
