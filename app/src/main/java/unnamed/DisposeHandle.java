/*
 * Disposing switches on kind: only kind 0 is handled, and any other kind throws
 * IllegalStateException instead of returning.
 */
package unnamed;

import java.util.concurrent.Future;

/** Undoes a registration when disposed of; kind 0 cancels a scheduled Future. */
public final class DisposeHandle implements DisposableHandle {
    public final int kind;
    public final Object target;

    public DisposeHandle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                ((Future) target).cancel(false);
                return;
            default:
                throw new IllegalStateException("Unknown dispose kind " + kind);
        }
    }

    @Override
    public String toString() {
        return "DisposeHandle[" + target + "]";
    }
}
