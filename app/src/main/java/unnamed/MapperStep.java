package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend mapping step re-entered through its frame, a SuspendingMapper. */
public interface MapperStep {
    Object step(Object input, Continuation continuation);
}
