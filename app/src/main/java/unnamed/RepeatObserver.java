package unnamed;

/**
 * Launches the block each time the lifecycle reaches the start event and cancels it at the stop
 * event; resumes the waiter once the lifecycle is destroyed.
 */
public final class RepeatObserver implements LifecycleListener {
    public final Object startEvent;
    public final ValueHolder jobHolder;
    public final LaunchScope scope;
    public final Object stopEvent;
    public final SuspendedWaiter waiter;
    public final SharedLock lock;
    public final BinaryFunction block;

    public RepeatObserver(Object startEvent, ValueHolder jobHolder, LaunchScope scope, Object stopEvent, SuspendedWaiter waiter, SharedLock lock, BinaryFunction block) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.waiter = waiter;
        this.lock = lock;
        this.block = block;
    }

    @Override
    public void onEvent(Object event) {
        if (event.equals(startEvent)) {
            jobHolder.value = Builders.launch(scope, null, block, 4);
            return;
        }
        if (event.equals(stopEvent)) {
            Builders.cancel(jobHolder.value);
            jobHolder.value = null;
        }
        if ("ON_DESTROY".equals(String.valueOf(event))) {
            waiter.resumeWith(UnitValue.INSTANCE);
        }
    }
}
