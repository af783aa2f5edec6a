package unnamed;

import java.util.Collection;

/** Adds every element of an iterable to a collection. */
public final class MutableCollectionUtils {
    private MutableCollectionUtils() {
    }

    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            changed |= target.add(element);
        }
        return changed;
    }
}
