/*
 * Runs one of two suspending jobs for a CitySearchViewModel, chosen by caseIndex, which create
 * carries into every fresh instance. Case 0 collects the repository's result flow into a collector
 * built from the view model. Any other case asks two location sources in turn and applies each
 * non-null point to the view model. label records the suspension point so that a resumed call
 * continues where it stopped.
 */
package unnamed

class ResultPublisher(
    val source: CitySearchViewModel,
    completion: CoroutineContinuation?,
    val caseIndex: Int,
) : CoroutineLambda(2, completion), BinaryFunction {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1) as ResultPublisher).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        ResultPublisher(source, completion, caseIndex)

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        var outcome: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (caseIndex == 0) {
            val current = label
            if (current != 0) {
                if (current == 1) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                ResultChecks.throwOnFailure(value)
                val publisher = source.repository.resultFlow()
                val perform = CollectionUtils(6, source)
                // label is set before collect so that, if collection suspends, the resume lands in
                // the label-1 branch, which only rethrows a failure.
                label = 1
                if (publisher.collect(perform, this) === suspended) {
                    outcome = suspended
                }
            }
            return outcome
        }

        val current = label
        if (current == 2) {
            ResultChecks.throwOnFailure(value)
        } else {
            if (current == 0) {
                ResultChecks.throwOnFailure(value)
                val firstSource = source.firstLocationSource
                label = 1
                value = firstSource.invoke(this)
                if (value === suspended) {
                    return suspended
                }
            } else if (current == 1) {
                ResultChecks.throwOnFailure(value)
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Reached both when the first source answers at once and after a resume at label 1;
            // either way value holds the point, and null leaves the view model untouched.
            val location = value as GeoPoint?
            if (location != null) {
                source.applyLocation(location)
            }
            val secondSource = source.secondLocationSource
            label = 2
            value = secondSource.invoke(this)
            if (value === suspended) {
                return suspended
            }
        }
        val location0 = value as GeoPoint?
        if (location0 != null) {
            source.applyLocation(location0)
        }
        return outcome
    }
}
