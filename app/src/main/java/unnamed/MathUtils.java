package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** Map sizing and building helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** A HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /** Named counts as a map; a repeated name keeps its last count. */
    public static Map<String, Integer> toMap(List pairs) {
        Map<String, Integer> map = new LinkedHashMap<>(mapCapacity(pairs.size()));
        for (Object item : pairs) {
            NamedIntPair pair = (NamedIntPair) item;
            map.put(pair.name, (Integer) pair.value);
        }
        return map;
    }

    /** The value under key; throws when the map has no such key. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
