/*
 * Ties a RecyclerView adapter to a form binding, a context key and a lookup that the data source
 * builds for this binder. It records the adapter's item count and then registers a relay observer
 * that holds this binder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterObserverBinder {
    public final RecyclerView.Adapter adapter;
    public int cachedCount;
    public final DataSource.Lookup binder;
    public final FormBinding host;
    public final ContextKey listener;

    public AdapterObserverBinder(RecyclerView.Adapter adapter, FormBinding formBinding, DataSource dataSource, ContextKey contextKey) {
        ObserverRelay observer = new ObserverRelay(0, this);
        this.adapter = adapter;
        this.host = formBinding;
        // getClass() makes a null data source fail here, before lookupFor is called.
        dataSource.getClass();
        this.binder = dataSource.lookupFor(this);
        this.listener = contextKey;
        // The count is read before the observer is registered, so it is the size at the moment of
        // binding.
        this.cachedCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(observer);
    }
}
