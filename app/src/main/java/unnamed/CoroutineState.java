package unnamed;

import java.util.Collections;
import java.util.List;

/** Shared empty, immutable lists. */
public final class CoroutineState {
    /** No callbacks registered. */
    public static final List INSTANCE = Collections.emptyList();
    /** No elements. */
    public static final List EMPTY = INSTANCE;

    private CoroutineState() {
    }
}
