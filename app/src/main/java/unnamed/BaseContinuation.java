package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The frame of a hand-written suspend function: it keeps the function's locals across
 * suspensions and, when resumed, re-enters the function through invokeSuspend. Resuming,
 * interception and handing the outcome on to the completion are kotlin's ContinuationImpl.
 * A subclass overrides either invokeSuspend or resume.
 */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl implements SuspendFunction2 {

    @SuppressWarnings("unchecked")
    public BaseContinuation(Continuation completion) {
        super((Continuation<Object>) completion);
    }

    /** A frame completing into a continuation of the app's runtime, reached through a bridge. */
    public BaseContinuation(unnamed.Continuation completion) {
        super(completion == null ? null : ContinuationBridge.of(completion));
    }

    /**
     * Called as a suspend lambda: a fresh frame for value completing into completion, run from
     * its start. Only frames that override create(value, completion) can be called so.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value, Object completion) {
        BaseContinuation frame = (BaseContinuation) (Object) create(value, (Continuation<Object>) completion);
        return frame.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** Re-enters the suspend function with the result of the suspension. */
    @Override
    public Object invokeSuspend(Object result) {
        return resume(result);
    }

    /** The re-entry of the frames that name it resume rather than invokeSuspend. */
    public Object resume(Object result) {
        throw new IllegalStateException(getClass().getName() + " overrides neither invokeSuspend nor resume");
    }
}
