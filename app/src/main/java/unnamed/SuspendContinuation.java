/*
 * Keeps the suspended state of a call to BuilderNode.process and resumes that call when a result
 * arrives. The fields hold values saved across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import okio.Sink;

public final class SuspendContinuation extends BaseContinuation {
    public Object state;
    public Sink sink;
    public Object result;
    public Object input;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Sets bit 31 of label and leaves the low bits untouched, so label becomes negative. This
        // same object is then passed back into process.
        this.label |= 1 << 31;
        return BuilderNode.process(null, null, null, null, this);
    }

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
