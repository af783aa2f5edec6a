package unnamed;

/** The key under which a context keeps its dispatch interceptor. */
public final class InterceptorKey implements ContextKeyType {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
