package unnamed;

/** The thread-local elements of a context, which a context switch installs and restores. */
public final class ThreadContexts {
    private ThreadContexts() {
    }

    /** How many thread-local elements context holds (an Integer). */
    public static Object elementsOf(CoroutineContextType context) {
        return context.fold(0, new ContextFolder(0));
    }

    /** Installs the values of context's thread-local elements; returns the values they replace. */
    static Object[] install(CoroutineContextType context) {
        final java.util.ArrayList<Object> previous = new java.util.ArrayList<>();
        context.fold(previous, (accumulated, element) -> {
            if (element instanceof LocalValueElement) {
                LocalValueElement local = (LocalValueElement) element;
                previous.add(local);
                previous.add(local.threadLocal.get());
                local.threadLocal.set(local.value);
            }
            return accumulated;
        });
        return previous.toArray();
    }

    /** Puts back the values install replaced. */
    static void restore(Object[] previous) {
        for (int i = previous.length - 2; i >= 0; i -= 2) {
            ((LocalValueElement) previous[i]).threadLocal.set(previous[i + 1]);
        }
    }
}
