package unnamed;

/** An item with a weight; weight 0 means the item takes no share. */
public final class WeightedItem {
    public final float weight;

    public WeightedItem(float weight) {
        this.weight = weight;
    }
}
