package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.ResultKt;

/**
 * Waits for a lifecycle to be started, then runs block and resumes the suspended caller with its
 * value (or its failure). A lifecycle destroyed first resumes the caller with
 * LifecycleDestroyedException.
 */
public final class AwaitObserver implements LifecycleEventObserver, CompletionObserver {
    public final LifecycleRegistry lifecycle;
    public final CancellableContinuation continuation;
    public final Initializer block;

    public AwaitObserver(LifecycleRegistry lifecycle, CancellableContinuation continuation, Initializer block) {
        this.lifecycle = lifecycle;
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.State state = lifecycle.getCurrentState();
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.removeObserver(this);
            Object outcome;
            try {
                outcome = block.call();
            } catch (Throwable failure) {
                outcome = ResultKt.createFailure(failure);
            }
            continuation.resumeWith(outcome);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            continuation.resumeWith(ResultKt.createFailure(new LifecycleDestroyedException()));
        }
    }
}
