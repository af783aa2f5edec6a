package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide UI events. */
object ViewScopes {
    /** Emits when the app's screens are to close; the main activity finishes on each value. */
    val main = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun closeScreens() {
        main.tryEmit(Unit)
    }
}
