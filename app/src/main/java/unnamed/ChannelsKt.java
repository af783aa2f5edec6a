package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Launches coroutines with kotlinx's launch, filling in the arguments whose bit is set in mask
 * (1: context, 2: start) with their defaults.
 */
public final class ChannelsKt {

    private ChannelsKt() {
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext actualContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, actualContext, CoroutineStart.DEFAULT, block);
    }
}
