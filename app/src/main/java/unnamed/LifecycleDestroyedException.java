package unnamed;

/** Thrown to a block that waited for a lifecycle state the destroyed lifecycle can no longer reach. */
public final class LifecycleDestroyedException extends java.util.concurrent.CancellationException {
    public LifecycleDestroyedException(String message) {
        super(message);
    }
}
