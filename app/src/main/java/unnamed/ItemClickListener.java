/*
 * One click listener class serves both actions on a city row. The kind number picks whether a
 * click runs the adapter's primary or its secondary action with the row's CityEntry.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final int kind;
    public final CityListAdapter owner;
    public final CityEntry item;
    
    public ItemClickListener(final CityListAdapter owner, final CityEntry item, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // Kind 0 runs primaryAction. Every other kind, not just 1, runs secondaryAction.
        switch (this.kind) {
            default: {
                this.owner.secondaryAction.invoke(this.item);
                return;
            }
            case 0: {
                this.owner.primaryAction.invoke(this.item);
                return;
            }
        }
    }
}
