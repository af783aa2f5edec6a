package unnamed;

import java.util.ArrayList;

public final class TrackedItems {
    public final TrackedOwner owner;
    public final ArrayList items;
    public int depth;
    public boolean attached;

    /**
     * The list argument must be empty; otherwise an index error for index 0 is thrown.
     */
    public TrackedItems(TrackedOwner trackedOwner, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        this.items = arrayList2;
        if (arrayList.size() > 0) {
            throw HashUtils.indexOutOfBounds(0, arrayList);
        }
        if (arrayList.size() > 0) {
            throw HashUtils.indexOutOfBounds(0, arrayList);
        }
        ArrayList arrayList3 = trackedOwner.trackedItems;
        // The instance is added to the owner's list at most once.
        if (!arrayList3.contains(this)) {
            arrayList3.add(this);
            // The new list is still empty here, so size - 1 is -1 and neither check throws.
            int size = arrayList2.size() - 1;
            if (size >= 0) {
                throw HashUtils.indexOutOfBounds(size, arrayList2);
            }
            int size2 = arrayList2.size() - 1;
            if (size2 >= 0) {
                throw HashUtils.indexOutOfBounds(size2, arrayList2);
            }
        }
        this.owner = trackedOwner;
    }
}
