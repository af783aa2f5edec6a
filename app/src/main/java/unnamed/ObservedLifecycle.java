package unnamed;

/** A lifecycle whose state can be read and observed. */
public abstract class ObservedLifecycle {
    public LifecycleStage currentState = LifecycleStage.INITIALIZED;

    public abstract void addObserver(LifecycleListener observer);

    public abstract void removeObserver(LifecycleListener observer);
}
