package unnamed;

/** The context operations every single element shares: it is a context holding only itself. */
public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static ContextElementInterface get(ContextElementInterface element, ContextKeyType key) {
        return element.getKey().equals(key) ? element : null;
    }

    public static CoroutineContextType minusKey(ContextElementInterface element, ContextKeyType key) {
        return element.getKey().equals(key) ? EmptyContext.INSTANCE : element;
    }

    /** Adds every element of context to element; kind 1 of BinaryDispatcher does the merging. */
    public static CoroutineContextType plus(ContextElementInterface element, CoroutineContextType context) {
        if (context == EmptyContext.INSTANCE) {
            return element;
        }
        return (CoroutineContextType) context.fold(element, new BinaryDispatcher(1));
    }
}
