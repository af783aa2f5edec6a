package unnamed;

/**
 * Diff callback for list updates. kind picks the element type both arguments are cast to, so
 * callers must pass elements of that type.
 */
public final class DiffItemCallback extends CacheFactory {
    public final int kind;

    public DiffItemCallback(int i) {
        super(15);
        this.kind = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Kind 3 compares Shortcut references by identity. Any kind outside 0 to 3 is treated as
        // ItemRecord.
        switch (this.kind) {
            case 0:
                return ((StoredItem) obj).equals((StoredItem) obj2);
            case 1:
                return ((ItemEntry) obj).equals((ItemEntry) obj2);
            case 2:
                return ((DatasetEntry) obj).equals((DatasetEntry) obj2);
            case 3:
                return (Shortcut) obj == ((Shortcut) obj2);
            default:
                return ((ItemRecord) obj).equals((ItemRecord) obj2);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                StoredItem storedItem = (StoredItem) obj;
                StoredItem storedItem2 = (StoredItem) obj2;
                return storedItem.id == storedItem2.id && Equality.areEqual(storedItem.details, storedItem2.details);
            case 1:
                // Entries have the same content when their item ids match, even if other fields
                // differ.
                return ((ItemEntry) obj).item.id.equals(((ItemEntry) obj2).item.id);
            case 2:
                return ((DatasetEntry) obj).kind == ((DatasetEntry) obj2).kind;
            case 3:
                return (Shortcut) obj == ((Shortcut) obj2);
            default:
                return Equality.areEqual(((ItemRecord) obj).item.id, ((ItemRecord) obj2).item.id);
        }
    }
}
