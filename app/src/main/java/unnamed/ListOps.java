package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** List helpers for the compiled lambdas. */
public final class ListOps {
    private ListOps() {
    }

    /** A new list holding the items followed by item. */
    public static ArrayList plus(Collection items, Object item) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(item);
        return result;
    }

    /** Joins items with separator; see {@link CollectionUtils#joinToString}. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaults) {
        return CollectionUtils.joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
