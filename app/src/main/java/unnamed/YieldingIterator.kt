package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The iterator of a sequence built by a suspend body: hasNext runs the body up to its next yield.
 * The body hands over one value (nextValue, state 3) or a whole iterator (nextIterator, state 2)
 * and stores where to go on in nextStep; it completes into this iterator.
 */
class YieldingIterator : Iterator<Any?>, Continuation<Unit> {
    var state = NOT_READY
    var nextValue: Any? = null
    var nextIterator: Iterator<Any?>? = null
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                NOT_READY -> {}
                MANY_NOT_READY -> {
                    if (nextIterator!!.hasNext()) {
                        state = MANY_READY
                        return true
                    }
                    nextIterator = null
                }
                DONE -> return false
                READY, MANY_READY -> return true
                else -> throw failedState()
            }
            state = FAILED
            val step = nextStep!!
            nextStep = null
            step.resumeWith(Result.success(Unit))
        }
    }

    override fun next(): Any? {
        when (state) {
            NOT_READY, MANY_NOT_READY -> {
                if (!hasNext()) throw NoSuchElementException()
                return next()
            }
            MANY_READY -> {
                state = MANY_NOT_READY
                return nextIterator!!.next()
            }
            READY -> {
                state = NOT_READY
                val value = nextValue
                nextValue = null
                return value
            }
            else -> throw failedState()
        }
    }

    private fun failedState(): Throwable = when (state) {
        DONE -> NoSuchElementException()
        FAILED -> IllegalStateException("Iterator has failed.")
        else -> IllegalStateException("Unexpected state of the iterator: $state")
    }

    /** The body has completed: no more values. */
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        state = DONE
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    private companion object {
        const val NOT_READY = 0
        const val MANY_NOT_READY = 1
        const val MANY_READY = 2
        const val READY = 3
        const val DONE = 4
        const val FAILED = 5
    }
}
