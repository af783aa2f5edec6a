package unnamed;

/** One element of a coroutine context: a context of its own, found again under its key. */
public interface ContextElementInterface extends CoroutineContextType {
    ContextKeyType getKey();
}
