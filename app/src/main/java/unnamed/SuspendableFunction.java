package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function re-entered through its frame, a ResumingContinuation. */
public interface SuspendableFunction {
    Object resume(Object input, Continuation continuation);
}
