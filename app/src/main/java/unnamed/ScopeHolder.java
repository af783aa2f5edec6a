package unnamed;

/** The dispatchers the app's data classes are built with. */
public final class ScopeHolder {
    /** Blocking work (files, databases, network) runs here. */
    public static final ContextValue DEFAULT = new ExecutorDispatcher(SequentialExecutor.INSTANCE);

    private ScopeHolder() {
    }
}
