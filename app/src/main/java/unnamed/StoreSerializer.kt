package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.OutputStream
import okio.buffer
import okio.sink

/**
 * Writes the app's DataStore data (preferences) to a stream in the preferences file format.
 */
object StoreSerializer {
    suspend fun write(value: Any?, output: OutputStream) {
        val preferences = value as? Preferences
            ?: throw IllegalArgumentException("Only preferences can be stored, got ${value?.javaClass?.name}")
        val sink = output.sink().buffer()
        PreferencesSerializer.writeTo(preferences, sink)
        sink.flush()
    }
}
