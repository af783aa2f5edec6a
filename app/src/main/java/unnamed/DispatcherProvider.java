package unnamed;

/** The dispatchers blocks run on. */
public final class DispatcherProvider {
    public static final Object DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();

    private DispatcherProvider() {
    }
}
