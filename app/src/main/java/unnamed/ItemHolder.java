package unnamed;

/** Holds the cell of one item. */
public final class ItemHolder {
    public final ItemCell cell;

    public ItemHolder(ItemCell cell) {
        this.cell = cell;
    }
}
