package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Calls a Kotlin suspend block from the app's hand-written state machines: returns the block's
 * value when it finishes at once, else COROUTINE_SUSPENDED, and the value (or failure) reaches the
 * state machine's continuation when the block finishes.
 */
object SuspendBridge {
    @JvmStatic
    fun call(continuation: Continuation?, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(object : kotlin.coroutines.Continuation<Any?> {
            override val context: CoroutineContext get() = EmptyCoroutineContext

            override fun resumeWith(result: Result<Any?>) {
                continuation?.resumeWith(result.getOrElse { ResultChecks.failure(it) })
            }
        })
}
