package unnamed;

/**
 * A posted step, picked by kind. Kind 17 is the delayed pause of the process lifecycle: once no
 * activity is resumed it dispatches ON_PAUSE, and once none is started either, ON_STOP.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                ProcessLifecycle process = (ProcessLifecycle) target;
                if (process.resumedCount == 0) {
                    process.pendingResume = true;
                    process.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (process.startedCount == 0 && process.pendingResume) {
                    process.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    process.pendingStop = true;
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown dispatch kind " + kind);
        }
    }
}
