/*
 * Continuation for ViewBindingAdapter.runSuspend. invokeSuspend stores the result, sets the sign
 * bit of label, and calls runSuspend again with this same continuation.
 */
package unnamed;

final public class SuspendingCoroutine extends BaseContinuation {
    // synthetic field to access outer class
    public final ViewBindingAdapter this$0;
    public CapturedValue L$0;
    public Object result;
    public int label;

    public SuspendingCoroutine(ViewBindingAdapter vbAdapter, Continuation continuation) {

        super(continuation);
        this$0 = vbAdapter;
    }

    @Override
    final public Object invokeSuspend(Object obj) {

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.runSuspend(null, this);
    }
}
