/*
 * Tests membership in any iterable, using a collection's own contains when it has one.
 */
package unnamed;

import java.util.Collection;

/** Membership over any iterable. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static boolean contains(Iterable items, Object element) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(element);
        }
        // Other iterables are scanned with ValueHelpers.areEqual, stopping at the first match.
        for (Object item : items) {
            if (ValueHelpers.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }
}
