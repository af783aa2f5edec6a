/*
 * Adapts a worker to a suspend function: the argument and continuation go to doWork, the
 * suspension marker is passed through, and any other result is replaced by Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SuspendFunctionWrapper implements SuspendFunction{
    public final SuspendWorker worker;

    public SuspendFunctionWrapper(Worker worker) {
        this.worker = worker;
    }

    @Override
    public final Object invoke(Object p1, Continuation continuation) {
        Object result = this.worker.doWork(continuation, p1);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
