/*
 * Immutable view of a weighted item list with an inclusive window from start to end, counting the
 * zero-weight items inside that window at construction. The accessors return the window's ends or
 * the whole list's ends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemWindow {

    public final float weight;
    public final List items;
    public final int startIndex;
    public final int endIndex;
    public int zeroWeightCount;
    public final int totalCount;

    public ItemWindow(float weight, ArrayList items, int startIndex, int endIndex, int totalCount) {
        this.weight = weight;
        this.items = Collections.unmodifiableList(items);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // Counts the items of zero weight within the window.
        for (; startIndex <= endIndex; ++startIndex) {
            if (((WeightedItem)items.get(startIndex)).weight == 0.0f) {
                ++this.zeroWeightCount;
            }
        }
        this.totalCount = totalCount;
    }

    public final WeightedItem current() {
        return (WeightedItem)this.items.get(this.startIndex);
    }

    public final WeightedItem first() {
        return (WeightedItem)this.items.get(0);
    }

    public final WeightedItem last() {
        return (WeightedItem)this.items.get(this.endIndex);
    }

    public final WeightedItem lastItem() {
        List list = this.items;
        return (WeightedItem)list.get(list.size() - 1);
    }
}
