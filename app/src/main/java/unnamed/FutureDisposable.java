package unnamed;

import java.util.concurrent.Future;

/** Cancels a scheduled block when disposed of, if it has not run yet. */
public final class FutureDisposable implements DisposableHandle {
    public final Future future;

    public FutureDisposable(Future future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + future + "]";
    }
}
