/*
 * Compares list items for diffing according to a kind chosen at construction. Kind 0 handles
 * StoredItem, 1 ItemEntry, 2 DatasetEntry, 3 Shortcut, and any other value ItemRecord.
 * areItemsTheSame uses equals for every kind except shortcuts, which are compared by reference.
 * areContentsTheSame compares ids, details or kind.
 */
package unnamed;

public final class DiffItemCallback extends CacheFactory {
    public final int kind;

    public DiffItemCallback(int kind) {
        super(15);
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                // Every branch casts both arguments, so items of the wrong type fail with a
                // ClassCastException.
                return ((StoredItem) oldItem).equals((StoredItem) newItem);
            case 1:
                return ((ItemEntry) oldItem).equals((ItemEntry) newItem);
            case 2:
                return ((DatasetEntry) oldItem).equals((DatasetEntry) newItem);
            case 3:
                return (Shortcut) oldItem == ((Shortcut) newItem);
            default:
                return ((ItemRecord) oldItem).equals((ItemRecord) newItem);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                StoredItem oldStoredItem = (StoredItem) oldItem;
                StoredItem newStoredItem = (StoredItem) newItem;
                // Both conditions must hold: the ids must be equal and the details must be equal
                // according to ValueHelpers.areEqual.
                return oldStoredItem.id == newStoredItem.id && ValueHelpers.areEqual(oldStoredItem.details, newStoredItem.details);
            case 1:
                // Only the wrapped item's id is compared, using equals, so a null id on the old
                // item would throw.
                return ((ItemEntry) oldItem).item.id.equals(((ItemEntry) newItem).item.id);
            case 2:
                // Kinds are compared by reference.
                return ((DatasetEntry) oldItem).kind == ((DatasetEntry) newItem).kind;
            case 3:
                return (Shortcut) oldItem == ((Shortcut) newItem);
            default:
                // Unlike kind 1, the ids here go through ValueHelpers.areEqual instead of a direct
                // equals call.
                return ValueHelpers.areEqual(((ItemRecord) oldItem).item.id, ((ItemRecord) newItem).item.id);
        }
    }
}
