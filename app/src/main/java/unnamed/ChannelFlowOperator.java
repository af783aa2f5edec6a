/*
 * Base for channel flows whose values come from collectImpl. collectTo wraps a producer scope as a
 * collector and passes it to collectImpl. When capacity is -3, collect merges the flow's context
 * into the collector's. It then collects in place when the merged context equals the caller's, or
 * runs in the merged context without dispatch when the ResponseHandler.KEY element matches. Every
 * other case uses ChannelFlow's own collect. Each path returns the suspension marker when the work
 * suspends, and Unit otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ChannelFlowOperator extends ChannelFlow {

    /**
     * Within this class it is read only by toString.
     */
    public final CoroutineDispatcher context;

    public ChannelFlowOperator(CoroutineDispatcher context, CoroutineContextType coroutineContext, int capacity, OverflowStrategy overflow) {
        super(coroutineContext, capacity, overflow);
        this.context = context;
    }

    @Override
    public final Object collectTo(ChannelProducer scope, Continuation continuation) {
        // The wrapper lets collectImpl emit into the producer scope as if it were an ordinary
        // collector.
        Object result = this.collectImpl(new SuspendFunctionWrapper(scope), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }

    @Override
    public final Object collect(SuspendFunction collector, Continuation continuation) {
        int capacity = this.capacity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (capacity == -3) {
            CoroutineContextType collectContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            ContextFolder folder = new ContextFolder(2);
            CoroutineContextType flowContext = this.coroutineContext;
            CoroutineContextType newContext;
            // The fold with ContextFolder picks the merge rule: a false result allows a plain
            // plus, true goes through combineContexts.
            if (!(Boolean) flowContext.fold(initial, folder)) {
                newContext = collectContext.plus(flowContext);
            } else {
                newContext = CharTypesKt.combineContexts(collectContext, flowContext, false);
            }

            // Same context: collect directly without switching.
            if (ValueHelpers.areEqual(newContext, collectContext)) {
                Object result = this.collectImpl(collector, continuation);
                if (result == suspended) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            // Same dispatcher: switch the context without dispatching.
            ResponseHandler key = ResponseHandler.KEY;
            if (ValueHelpers.areEqual(newContext.get(key), collectContext.get(key))) {
                CoroutineContextType currentContext = continuation.getContext();
                // Collectors that are not already one of the two wrapper types get bound to the
                // caller's current context before running under newContext.
                SuspendFunction target = !(collector instanceof SuspendFunctionWrapper) && !(collector instanceof FlowCollectorWrapper)
                        ? new ContextBoundCollector(collector, currentContext)
                        : collector;
                UiTaskCoroutine block = new UiTaskCoroutine(this, null, 4);
                // Runs the block under newContext with its thread-context elements installed,
                // passing the bound collector.
                Object result = DigitMappingKt.runInContext(newContext, target, ThreadContexts.elementsOf(newContext), block, continuation);
                if (result == suspended) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }

        // Other capacities, or contexts whose ResponseHandler.KEY elements differ, fall back to
        // the inherited collect.
        Object result = super.collect(collector, continuation);
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Subclasses emit the flow's values into collector and may return the suspension marker.
     */
    public abstract Object collectImpl(SuspendFunction collector, Continuation continuation);

    @Override
    public final String toString() {
        return context + " -> " + super.toString();
    }
}
