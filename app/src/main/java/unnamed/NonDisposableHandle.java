package unnamed;

/**
 * Shared no-op handle: childCancelled always returns false, dispose does nothing, and there is no
 * parent.
 */
public final class NonDisposableHandle implements ChildHandle {
    public static final NonDisposableHandle instance = new NonDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final Job getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
