package unnamed;

/** Provides a value that may take a suspension to get. */
public interface ValueProvider {
    /** The value, or CoroutineSingletons.COROUTINE_SUSPENDED when the continuation will get it. */
    Object get(Continuation continuation);
}
