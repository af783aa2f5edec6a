package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds maps from lists of named pairs; a repeated name keeps its last value. */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static Map toMap(List pairs) {
        if (pairs.isEmpty()) {
            return EmptyMaps.INSTANCE;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Object item : pairs) {
            NamedIntPair pair = (NamedIntPair) item;
            map.put(pair.name, pair.value);
        }
        return map;
    }
}
