package unnamed;

/**
 * Lets a kotlin (kotlinx.coroutines) continuation complete a body of the app's runtime, the other
 * way round from ContinuationBridge: the app body resumes it with a value or a
 * kotlin.Result.Failure, exactly as kotlin code does. The kotlin context has no counterpart in the
 * app runtime, so app code sees the empty context.
 */
public final class KotlinContinuationAdapter implements Continuation {
    public final kotlin.coroutines.Continuation<Object> target;

    public KotlinContinuationAdapter(kotlin.coroutines.Continuation<Object> target) {
        this.target = target;
    }

    /** continuation itself when it is already an app continuation, otherwise an adapter of it. */
    @SuppressWarnings("unchecked")
    public static Continuation of(Object continuation) {
        if (continuation == null || continuation instanceof Continuation) {
            return (Continuation) continuation;
        }
        return new KotlinContinuationAdapter((kotlin.coroutines.Continuation<Object>) continuation);
    }

    /**
     * A kotlin suspend lambda (for kotlinx launch/async) running the app-runtime block: the block is
     * invoked with the receiver and an adapter of kotlin's continuation.
     */
    @SuppressWarnings("unchecked")
    public static kotlin.jvm.functions.Function2<Object, Object, Object> asKotlinBlock(kotlin.jvm.functions.Function2 block) {
        // A kotlinx scope is handed on as an app scope (the app bodies cast their receiver to it).
        return (receiver, continuation) -> block.invoke(
                receiver instanceof kotlinx.coroutines.CoroutineScope && !(receiver instanceof CoroutineScope)
                        ? (CoroutineScope) () -> EmptyContext.INSTANCE : receiver,
                of(continuation));
    }

    @Override
    public CoroutineContextType getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        target.resumeWith(result);
    }
}
