/*
 * A CoroutineScope whose context is held as a TaskContext; getCoroutineContext hands back the
 * context that wrapper holds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope over one context. */
public final class TaskScope implements CoroutineScope {
    public final TaskContext context;

    public TaskScope(CoroutineContext context) {
        // An existing TaskContext is reused rather than wrapped a second time.
        this.context = context instanceof TaskContext ? (TaskContext) context : new TaskContext(context);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context.context;
    }
}
