package unnamed;

import kotlin.Unit;

/**
 * A suspended caller waiting for a delay to pass, as a delaying dispatcher sees it: a
 * kotlinx.coroutines CancellableContinuation and the context it runs in.
 */
public final class CancellableCont {
    public final kotlinx.coroutines.CancellableContinuation<? super Unit> delegate;
    public final CoroutineContextType context;

    public CancellableCont(kotlinx.coroutines.CancellableContinuation<? super Unit> delegate, CoroutineContextType context) {
        this.delegate = delegate;
        this.context = context;
    }

    /** Disposes of handle once the caller is cancelled. */
    public void onCancellation(final DisposableHandle handle) {
        delegate.invokeOnCancellation(cause -> {
            handle.dispose();
            return Unit.INSTANCE;
        });
    }

    /** Resumes the caller with Unit; the dispatcher it is resumed from is not dispatched to again. */
    public void resumeUndispatched(ContextValue dispatcher) {
        delegate.resumeWith(Unit.INSTANCE);
    }
}
