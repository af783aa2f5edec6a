package unnamed;

/**
 * Shared no-op handle: c always returns false, b does nothing, and there is no parent.
 */
public final class NonDisposableHandle implements nz, tj {
    public static final NonDisposableHandle instance = new NonDisposableHandle();

    @Override
    public final boolean c(Throwable th) {
        return false;
    }

    @Override
    public final void b() {
    }

    @Override
    public final fk0 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
