package unnamed;

/** Continuation helpers (the name the suspend lambdas use). */
public final class IntrinsicsUtils {
    private IntrinsicsUtils() {
    }

    public static Continuation intercepted(Continuation continuation) {
        return Continuations.intercepted(continuation);
    }
}
