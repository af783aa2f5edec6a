package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function re-entered through its frame, a SuspendStateMachine. */
public interface SuspendBody {
    Object run(Object input, Continuation continuation);
}
