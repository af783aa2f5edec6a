package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A suspend lambda that may only suspend through its own receiver, such as a sequence builder: it
 * runs in no coroutine context.
 */
abstract class RestrictedCoroutineLambda(
    arity: Int,
    completion: CoroutineContinuation?,
) : CoroutineLambda(arity, completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
