package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Lets a continuation of the app's runtime be resumed by kotlin and kotlinx.coroutines code. Both
 * pass results the same way (a value, or a kotlin.Result.Failure); the app runtime's context has no
 * kotlin counterpart, so kotlin code sees an empty one.
 */
public final class ContinuationBridge implements kotlin.coroutines.Continuation<Object> {
    public final Continuation target;

    public ContinuationBridge(Continuation target) {
        this.target = target;
    }

    /** continuation itself when it is already a kotlin continuation, otherwise a bridge to it. */
    public static kotlin.coroutines.Continuation<Object> of(Object continuation) {
        if (continuation instanceof kotlin.coroutines.Continuation) {
            @SuppressWarnings("unchecked")
            kotlin.coroutines.Continuation<Object> kotlinContinuation = (kotlin.coroutines.Continuation<Object>) continuation;
            return kotlinContinuation;
        }
        return new ContinuationBridge((Continuation) continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        target.resumeWith(result);
    }
}
