/*
 * Wraps a CoroutineDispatcher and passes each DispatcherKey's context on to it, so code holding
 * only a key can ask whether a dispatch is needed and then dispatch a block.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** A kotlinx.coroutines dispatcher, asked on behalf of a DispatcherKey's context. */
public final class TaskDispatcher {
    public final CoroutineDispatcher dispatcher;

    public TaskDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public boolean isDispatchNeeded(DispatcherKey key) {
        return dispatcher.isDispatchNeeded(key.context);
    }

    public void dispatch(DispatcherKey key, Runnable block) {
        dispatcher.dispatch(key.context, block);
    }
}
