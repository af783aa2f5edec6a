package unnamed;

import java.util.Collection;

/** Presizing for collections built from an iterable. */
public final class CollectionSizing {
    private CollectionSizing() {
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
