package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Builds coroutine scopes. */
public final class Scopes {

    private Scopes() {
    }

    /** A scope over context, given a job of its own when context has none (as CoroutineScope()). */
    public static TaskScope create(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        return new TaskScope(context);
    }
}
