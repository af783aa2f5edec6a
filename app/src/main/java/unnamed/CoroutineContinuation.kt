package unnamed

import kotlin.coroutines.Continuation

/** A continuation taking any result, as the hand-written coroutine state machines pass them. */
typealias CoroutineContinuation = Continuation<Any?>
