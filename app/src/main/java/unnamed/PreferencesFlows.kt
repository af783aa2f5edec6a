package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One setting read from the preferences stream: each emission is decoded by
 * [SettingsReaderSuspend] for the key chosen by [case] and handed to the collector.
 * Cases: 0 own bike kind, 1 active city id, 2 theme, 3 units, 4 wanted bike kind, 5 walking pace,
 * 6 opening screen.
 */
class PreferencesValueFlow(private val data: Flow<Preferences>, private val case: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val readerIndex = when (case) {
            0 -> 9
            1 -> 3
            2 -> 4
            3 -> 7
            4 -> 11
            5 -> 1
            6 -> 8
            else -> throw IllegalArgumentException("no preference flow of case $case")
        }
        data.collect(SettingsReaderSuspend(collector, readerIndex))
    }
}

/**
 * A setting read from the preferences of [owner], decoded by [SettingsReaderSuspend].
 * Cases: 0 uses own bike, 1 favourite station ids, 2 hide out-of-service stations, 3 hide empty
 * stations, 4 download on unmetered networks only.
 */
class PreferencesOwnerFlow(
    private val data: Flow<Preferences>,
    private val owner: UserPreferences,
    private val case: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val readerIndex = when (case) {
            0 -> 10
            1 -> 0
            2 -> 5
            3 -> 6
            4 -> 2
            else -> throw IllegalArgumentException("no preference flow of case $case")
        }
        data.collect(SettingsReaderSuspend(collector, owner, readerIndex))
    }
}

/** The value read or created by [StringValueEdit]. */
class EditedValue {
    var code: String = ""
}

/**
 * Edit block of [UserPreferences.readStringValue]: reads the string stored under [key] and, when
 * there is none, stores a new random code there, so every later read gives the same value.
 */
class StringValueEdit(
    private val owner: UserPreferences,
    private val holder: EditedValue,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        val preferenceKey = androidx.datastore.preferences.core.stringPreferencesKey(key)
        val stored = preferences[preferenceKey]
        holder.code = if (stored.isNullOrBlank()) {
            java.util.UUID.randomUUID().toString().also { preferences[preferenceKey] = it }
        } else {
            stored
        }
    }
}
