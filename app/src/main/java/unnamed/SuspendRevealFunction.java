package unnamed;

import kotlin.coroutines.Continuation;

/** The suspend functions whose frames are ResumableCall and SuspendResumeContinuation. */
public interface SuspendRevealFunction {
    Object reveal(Object input, Continuation continuation);

    Object execute(Object input, Continuation continuation);
}
