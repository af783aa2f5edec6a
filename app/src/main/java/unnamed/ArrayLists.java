package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists made from arrays. */
public final class ArrayLists {
    private ArrayLists() {
    }

    /** A list holding the array's elements in order (a copy: later array writes are not seen). */
    public static <T> List<T> listOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
