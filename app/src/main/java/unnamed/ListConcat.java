package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Concatenation of lists. */
public final class ListConcat {
    private ListConcat() {
    }

    /** A new list with first's items, then second's. */
    public static ArrayList plus(List first, List second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }
}
