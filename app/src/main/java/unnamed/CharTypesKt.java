package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Small helpers the Java screens call: coroutine launch, character classes, context merging. */
public final class CharTypesKt {
    private CharTypesKt() {
    }

    /**
     * Launches block (a suspend lambda taking the scope) in scope. Bit 1 of defaults leaves out
     * context (the scope's own is used) and bit 2 leaves out the start mode (DEFAULT); no other
     * start mode is offered here. context is a kotlinx coroutine context or null; the app's own
     * context type has no kotlinx form and is refused.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, Object context, Function2 block, int defaults) {
        CoroutineContext used;
        if ((defaults & 1) != 0 || context == null) {
            used = EmptyCoroutineContext.INSTANCE;
        } else if (context instanceof CoroutineContext) {
            used = (CoroutineContext) context;
        } else {
            throw new IllegalArgumentException("not a kotlinx coroutine context: " + context);
        }
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT,
                block instanceof SuspendLambda ? KotlinContinuationAdapter.asKotlinBlock(block) : block);
    }

    /**
     * The context a flow collects in when its own context is joined with the collector's: the
     * elements of added take the place of those of original with the same key.
     */
    public static CoroutineContextType combineContexts(CoroutineContextType original, CoroutineContextType added, boolean isNewCoroutine) {
        return original.plus(added);
    }

    /** Kotlin's Char.isWhitespace: Java whitespace or a Unicode space separator. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
