package unnamed;

import java.util.Collections;
import java.util.Set;

/** The shared empty entry set. */
public final class EmptyEntrySet {
    public static final Set INSTANCE = Collections.emptySet();

    private EmptyEntrySet() {
    }
}
