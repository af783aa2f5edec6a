package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the hand-written suspend lambdas: a state machine of [arity] arguments that runs in
 * [invokeSuspend] and, once it completes, hands its outcome to [completion]. A failed resume skips
 * the state machine and hands the failure on.
 */
abstract class CoroutineLambda(
    val arity: Int,
    val completion: CoroutineContinuation?,
) : CoroutineContinuation {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Runs the state machine with the result of the last suspension (or Unit at the start). */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A fresh instance of this lambda that completes into [completion], bound to [value]. */
    open fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val done = completion
        if (result.isFailure) {
            done?.resumeWith(result)
            return
        }
        val outcome = try {
            invokeSuspend(result.getOrNull())
        } catch (e: Throwable) {
            done?.resumeWith(Result.failure(e))
            return
        }
        if (outcome === SuspendMarker.COROUTINE_SUSPENDED) return
        done?.resumeWith(Result.success(outcome))
    }
}
