package unnamed;

import java.util.Collections;
import java.util.List;

/** One-element lists. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
