package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Receives the body of an answer on behalf of a call; one instance is also the context key of the
 * dispatcher. Its companion holds markers and keys of the app's coroutine runtime, and opens the
 * option chooser for Java callers.
 */
open class ResponseHandler : ContextKeyType {
    companion object {
        /** The value of a lazy value that has not been computed yet. */
        @JvmField
        val UNINITIALIZED: Any = Symbol(0, "UNINITIALIZED")

        /** The key of the dispatcher in a context. */
        @JvmField
        val KEY: ResponseHandler = ResponseHandler()

        /** The key of the job in a context. */
        @JvmField
        val jobKey: ContextKeyType = Job.KEY

        /**
         * Opens the option chooser titled titleRes over labels; the choice comes back as the
         * fragment result requestKey, together with extras. selected and mask are the chooser's
         * defaulted arguments as compiled callers pass them, so they are not used.
         */
        @JvmStatic
        fun show(
            manager: FragmentManager,
            requestKey: String,
            titleRes: Int,
            labels: List<String>,
            selected: Int,
            extras: Bundle?,
            mask: Int,
        ) {
            manager.showExtraOptionsFragment(requestKey, titleRes, labels, extras ?: Bundle())
        }
    }
}
