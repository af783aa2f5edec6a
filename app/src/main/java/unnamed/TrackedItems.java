/*
 * Creates an empty tracked item list and registers it once in the owner's trackedItems list. The
 * constructor throws for any non-empty argument list.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackedItems {
    public final TrackedOwner owner;
    public final ArrayList items;
    public int depth;
    public boolean attached;

    public TrackedItems(TrackedOwner trackedOwner, ArrayList arrayList) {
        ArrayList items = new ArrayList();
        this.items = items;
        if (arrayList.size() > 0) {
            throw HashUtils.indexOutOfBounds(0, arrayList);
        }
        if (arrayList.size() > 0) {
            throw HashUtils.indexOutOfBounds(0, arrayList);
        }
        ArrayList ownerItems = trackedOwner.trackedItems;
        // The contains check keeps this instance from being added twice. It is registered before
        // owner is assigned, so owner is still null at the moment the owner's list first holds it.
        if (!ownerItems.contains(this)) {
            ownerItems.add(this);
            int size = items.size() - 1;
            if (size >= 0) {
                throw HashUtils.indexOutOfBounds(size, items);
            }
            int lastIndex = items.size() - 1;
            if (lastIndex >= 0) {
                throw HashUtils.indexOutOfBounds(lastIndex, items);
            }
        }
        this.owner = trackedOwner;
    }
}
