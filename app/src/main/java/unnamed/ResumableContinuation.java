/*
 * Resume point for a suspended call inside ContinuationRunner.run. It saves the resumed value in
 * result, marks label, and calls run again with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends  BaseContinuation {

    public final ContinuationRunner runner;
    public SavedLocal savedState;
    public int label;
    public Object result;

    public ResumableContinuation(ContinuationRunner continuationRunner, ContinuationRef continuation) {
        super(continuation);
        this.runner = continuationRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps label's lower bits and sets bit 31.
        this.label |= Integer.MIN_VALUE;
        return this.runner.run(null, this);
    }
}
