package unnamed;

public final class AdapterObserverBinder {
    public final androidx.recyclerview.widget.f adapter;
    public int cachedCount;
    public final l3 binder;
    public final FormBinding host;
    public final ContextKey listener;

    public AdapterObserverBinder(androidx.recyclerview.widget.f adapter, FormBinding formBinding, DataSource dataSource, ContextKey contextKey) {
        ObserverRelay observer = new ObserverRelay(0, this);
        this.adapter = adapter;
        this.host = formBinding;
        // Throws NullPointerException here if dataSource is null.
        dataSource.getClass();
        this.binder = new l3(dataSource, this);
        this.listener = contextKey;
        // The count is taken before the observer is registered, so it is the adapter's size at
        // construction.
        this.cachedCount = adapter.c();
        adapter.a.registerObserver(observer);
    }
}
