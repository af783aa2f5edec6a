package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle as repeatOnLifecycleWhile
import kotlinx.coroutines.CoroutineScope

/** Runs block each time the owner is started, cancelling it each time the owner stops. */
suspend fun LifecycleOwner.repeatOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
    repeatOnLifecycleWhile(Lifecycle.State.STARTED, block)
}
