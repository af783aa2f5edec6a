package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Array conversions. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The elements as a read-only set, in array order. */
    public static <T> Set<T> toSet(T[] items) {
        Set<T> set = new LinkedHashSet<>(MathUtils.mapCapacity(items.length));
        Collections.addAll(set, items);
        return Collections.unmodifiableSet(set);
    }

    /** The non-null elements, in order. */
    public static <T> List<T> filterNotNull(T[] items) {
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
