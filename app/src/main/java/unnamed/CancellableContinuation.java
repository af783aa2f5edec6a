package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A continuation that can be cancelled while suspended: kotlinx.coroutines'
 * CancellableContinuationImpl, built from the resume mode and the intercepted delegate.
 */
public class CancellableContinuation extends CancellableContinuationImpl<Object> {

    @SuppressWarnings("unchecked")
    public CancellableContinuation(int resumeMode, Continuation delegate) {
        super((Continuation<Object>) delegate, resumeMode);
    }

    /** Calls handler with the cause once this continuation is cancelled. */
    public void invokeOnCancellation(final CompletionHandler handler) {
        invokeOnCancellation(cause -> {
            handler.invoke(cause);
            return Unit.INSTANCE;
        });
    }
}
