/*
 * Keeps the binder's cachedCount equal to its adapter's item count without asking the adapter on
 * every change: a full change re-reads the count, while range inserts and removes shift it by
 * itemCount.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a wrapped adapter's cached item count (kind 0: AdapterObserverBinder) in step with the
 * changes the adapter reports.
 */
public final class ObserverRelay extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object owner;

    public ObserverRelay(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        AdapterObserverBinder binder = (AdapterObserverBinder) owner;
        binder.cachedCount = binder.adapter.getItemCount();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        ((AdapterObserverBinder) owner).cachedCount += itemCount;
    }

    /**
     * positionStart does not matter for a count; 10 items with 3 removed leave 7.
     */
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ((AdapterObserverBinder) owner).cachedCount -= itemCount;
    }
}
