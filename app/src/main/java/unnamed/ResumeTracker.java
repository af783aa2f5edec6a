package unnamed;

/**
 * Added to a lifecycle to load emoji support shortly after its first resume; it then removes
 * itself (see LifecycleEventAdapter kind 0).
 */
public final class ResumeTracker implements LifecycleEventObserver {
    public final LifecycleRegistry registry;
    private final LifecycleEventAdapter adapter;

    public ResumeTracker(LifecycleRegistry registry) {
        this.registry = registry;
        this.adapter = new LifecycleEventAdapter(0, this, null);
    }

    @Override
    public void onStateChanged(AppLifecycleOwner source, LifecycleEvent event) {
        adapter.onStateChanged(source, event);
    }
}
