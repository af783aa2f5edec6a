package unnamed

import androidx.fragment.app.Fragment

/** A screen that looks up the user's position as a place (see CityTaskRunner kind 0). */
interface AddressLookup {
    /** The screen, for its strings. */
    val host: Fragment

    fun appGraph(): AppGraph

    /** The lookup ended; auto tells whether it was started without the user asking. */
    fun onFinished(auto: Boolean, running: Boolean)

    fun onError(message: String)

    fun onLocation(point: NamedPoint, auto: Boolean)
}
