package unnamed;

/** The states of a lifecycle, in order (the name the suspend lambdas use). */
public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
