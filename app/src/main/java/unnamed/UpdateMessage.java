package unnamed;

import kotlin.jvm.functions.Function2;

/** A request to update a store: the transform, the deferred answer, the state it was based on and the caller context. */
public class UpdateMessage {
    public final Function2 transform;
    public final Object ack;
    public final Object lastState;
    public final Object callerContext;

    public UpdateMessage(Function2 transform, Object ack, Object lastState, Object callerContext) {
        this.transform = transform;
        this.ack = ack;
        this.lastState = lastState;
        this.callerContext = callerContext;
    }
}
