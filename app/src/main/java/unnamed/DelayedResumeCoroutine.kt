/*
 * Drives a one-argument suspending block as a labelled state machine: invoke builds a fresh
 * instance bound to the continuation it is given and runs its first step, while a resume at label
 * 1 only rethrows a failure carried in the result before returning Unit.
 */
package unnamed

class DelayedResumeCoroutine(
    arity: Int,
    completion: CoroutineContinuation?,
) : CoroutineLambda(arity, completion), UnaryFunction {
    var label = 0

    override fun invoke(p1: Any?): Any? {
        val completion = p1 as CoroutineContinuation?
        val coroutine = DelayedResumeCoroutine(1, completion)
        val done = UnitValue.INSTANCE
        coroutine.invokeSuspend(done)
        return done
    }

    override fun invokeSuspend(result: Any?): Any? {
        val current = label
        if (current == 0) {
            ResultChecks.throwOnFailure(result)
            label = 1
            // The first step always fails.
            throw NullPointerException()
        }
        if (current == 1) {
            ResultChecks.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
