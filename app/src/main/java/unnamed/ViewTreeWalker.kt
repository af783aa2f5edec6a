/*
 * Produces a view and then all of its descendants as a lazy sequence, driven by the
 * YieldingIterator passed in as create's value. Each yield stores the item or inner iterator on
 * the builder, sets the builder's state, records this coroutine as the next step for the builder
 * to resume, and suspends.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeWalker(
    val view: View,
    completion: CoroutineContinuation?,
) : RestrictedCoroutineLambda(2, completion), BinaryFunction {
    var label = 0
    /**
     * scope holds the builder; it is cleared before the final yield because no later step reads
     * it.
     */
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1) as ViewTreeWalker).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val walker = ViewTreeWalker(view, completion)
        walker.scope = value
        return walker
    }

    override fun invokeSuspend(result: Any?): Any? {
        val current = label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (current != 0) {
            val done = UnitValue.INSTANCE
            if (current != 1) {
                if (current == 2) {
                    ResultChecks.throwOnFailure(result)
                    return done
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val builder = scope as YieldingIterator
            ResultChecks.throwOnFailure(result)
            if (view is ViewGroup) {
                scope = null
                label = 2
                // After the view itself, yield all of its descendants.
                val descendants = DescendantIterator(IndexedFunction(6, view))
                // An empty descendant iterator finishes at once instead of suspending with nothing
                // to yield.
                val step: Any = if (!descendants.iterator.hasNext()) {
                    done
                } else {
                    builder.nextIterator = descendants
                    builder.state = 2
                    builder.nextStep = this
                    suspended
                }
                if (step === suspended) {
                    return suspended
                }
            }
            return done
        }
        ResultChecks.throwOnFailure(result)
        val builder = scope as YieldingIterator
        scope = builder
        // label 1 makes the next resume handle the descendants; a view that is not a ViewGroup
        // stops there.
        label = 1
        builder.nextValue = view
        builder.state = 3
        builder.nextStep = this
        return suspended
    }
}
