package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list, under the names callers use. */
public final class EmptyLists {
    public static final List EMPTY = Collections.emptyList();
    public static final List INSTANCE = EMPTY;
    public static final List instance = EMPTY;

    private EmptyLists() {
    }
}
