package unnamed;

/** Told of a lifecycle's events. */
public interface LifecycleListener {
    void onEvent(Object event);
}
