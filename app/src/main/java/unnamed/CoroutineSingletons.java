package unnamed;

/**
 * The marker a suspend body returns when it has suspended. It is Kotlin's own marker, so the
 * app's hand-written state machines and compiled Kotlin suspend functions agree on it. Code that
 * needs the marker's enum type imports kotlin.coroutines.intrinsics.CoroutineSingletons instead.
 */
public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
