package unnamed;

/**
 * The callback of a suspended body in the app's coroutine runtime: it resumes with a value, or with
 * a failure wrapped as kotlin.Result.Failure, in the context it reports.
 */
public interface Continuation {
    CoroutineContextType getContext();

    void resumeWith(Object result);
}
