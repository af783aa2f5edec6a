package unnamed;

import kotlin.ResultKt;

/**
 * The suspend function whose frame is SuspendContinuation. Re-entered with its frame after the
 * suspension, it completes with the value the frame was resumed with, or rethrows its failure.
 */
public final class BuilderNode {
    private BuilderNode() {
    }

    public static Object process(Object first, Object second, Object third, Object fourth, SuspendContinuation frame) {
        Object input = frame.input;
        ResultKt.throwOnFailure(input);
        return input;
    }
}
