/*
 * A single shared empty map. AbstractMap derives size and isEmpty from the empty entry set, and
 * its put throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** The empty, immutable map, shared. */
public final class EmptyMap extends AbstractMap implements Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    /**
     * A deserialized copy is replaced by the shared INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
