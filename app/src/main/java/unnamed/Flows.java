package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Flow operations for the hand-written coroutine state machines, which pass their continuation. */
public final class Flows {
    private Flows() {
    }

    /** The first value of flow, or the suspend marker when it is not there yet. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object first(Flow flow, Continuation continuation) {
        return FlowKt.first(flow, continuation);
    }
}
