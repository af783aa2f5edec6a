package unnamed;

import java.util.Iterator;

/** An item source as an Iterable, for for-each loops and collection helpers. */
public final class ItemSourceAdapter implements Iterable<Object> {
    public final ItemSource source;

    public ItemSourceAdapter(ItemSource source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
