/*
 * Runnable that changes the handle's observers when run: kind 0 adds the payload observer, and any
 * other kind removes it. The change can therefore be handed to whatever runs tasks later.
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final ContinuationHandle listener;
    public final CompletionObserver payload;

    public DeferredTask(ContinuationHandle registry, CompletionObserver taskPayload, int i) {
        this.kind = i;
        this.listener = registry;
        this.payload = taskPayload;
    }

    @Override
    public final void run() {
        // Only 0 means add, so any other value, negative ones included, means remove.
        switch (this.kind) {
            case 0:
                this.listener.addObserver(this.payload);
                return;
            default:
                this.listener.removeObserver(this.payload);
                return;
        }
    }
}
