package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle as repeatWhileInState
import io.github.dorlaria.rouelibre.R
import kotlinx.coroutines.CoroutineScope

/** Runs block each time owner is started, cancelling it when owner stops. */
suspend fun runWhileActive(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    owner.repeatWhileInState(Lifecycle.State.STARTED, block)
}

/** Whether the user switched animations off (animator duration scale 0). */
fun animationsDisabled(context: Context): Boolean =
    AnimationScale.getAnimatorDurationScale(context.contentResolver) == 0f

/** A network's short name for messages: "name (city)", or the name alone without a distinct city. */
fun Context.prettyShort(name: String, city: String?): String =
    if (city.isNullOrBlank() || city.equals(name, ignoreCase = true)) name else getString(R.string.network_with_city, name, city)

/** The station list's message about saving favourites. */
fun formatCityDialog(status: Save, context: Context, hasSelection: Boolean): String = when (status) {
    SaveIdle -> context.getString(if (hasSelection) R.string.favourites_saved_with_selection else R.string.favourites_saved)
    SaveRunning -> context.getString(R.string.favourites_saving)
}

/**
 * The place a started or new intent asks for: a geo:, google.navigation: or map link, or a text
 * shared to the app. Null for any other intent.
 */
fun parseSearchQuery(intent: Intent?): GeoUri? {
    intent ?: return null
    val data = intent.dataString
    if (intent.action == Intent.ACTION_VIEW && data != null) {
        return GeoUriParser.parseGeoUri(data)
    }
    if (intent.action == Intent.ACTION_SEND) {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)?.trim()
        if (!text.isNullOrEmpty()) {
            return GeoUriParser.parseGeoQuery(text)
        }
    }
    return null
}
