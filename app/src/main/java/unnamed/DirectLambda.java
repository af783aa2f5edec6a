package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Base of the suspend blocks that run at once on the caller's thread: invoke(scope, continuation)
 * runs the block and returns its value, or COROUTINE_SUSPENDED when it hands the value to the
 * continuation later.
 */
public abstract class DirectLambda implements Function2 {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return run(scope, (Continuation) continuation);
    }

    protected abstract Object run(Object scope, Continuation continuation);
}
