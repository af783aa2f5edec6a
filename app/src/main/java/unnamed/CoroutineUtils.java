package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Small helpers shared by the coroutine code and the date formatting. */
public final class CoroutineUtils {
    /** No continuations to resume. */
    public static final Continuation[] EMPTY = new Continuation[0];

    /** 10^0 .. 10^9, for the digits of a nanosecond fraction. */
    public static final int[] POWERS_OF_TEN = {
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
    };

    private CoroutineUtils() {
    }

    /**
     * Appends value to builder with at least two digits ("7" as "07"). source is the builder the
     * value is written into and is the same object as builder.
     */
    public static void appendPadded(StringBuilder builder, StringBuilder source, int value) {
        if (value < 10) {
            source.append('0');
        }
        builder.append(value);
    }

    /** A new, active deferred value with no parent. */
    public static CompletableDeferred<Object> completableDeferred() {
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    /**
     * Suspends until flow emits a value that predicate accepts, and returns that value. continuation
     * is a kotlin continuation or one of the app's runtime.
     */
    @SuppressWarnings("unchecked")
    public static Object first(Flow flow, kotlin.jvm.functions.Function2 predicate, Object continuation) {
        return FlowKt.first(flow, predicate, ContinuationBridge.of(continuation));
    }
}
