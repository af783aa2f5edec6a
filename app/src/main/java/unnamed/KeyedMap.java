package unnamed;

import androidx.collection.SimpleArrayMap;

/** A small map keyed by string. */
public final class KeyedMap extends SimpleArrayMap<Object, Object> {
}
