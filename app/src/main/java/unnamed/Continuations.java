package unnamed;

/** Continuation helpers. */
public final class Continuations {
    private Continuations() {
    }

    /** The continuation as its dispatcher would resume it; without one, itself. */
    public static Continuation intercepted(Continuation continuation) {
        CoroutineContextType context = continuation.getContext();
        ContextElementInterface interceptor = context != null ? context.get(InterceptorKey.INSTANCE) : null;
        return interceptor instanceof DispatchInterceptor ? ((DispatchInterceptor) interceptor).interceptContinuation(continuation) : continuation;
    }

    /** A Kotlin continuation as its dispatcher would resume it. */
    public static kotlin.coroutines.Continuation<Object> intercepted(kotlin.coroutines.Continuation<Object> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
