/*
 * Derives vehicle data from route payloads: per-type capacities, a total count and a propulsion
 * class for a vehicle tag. Each method is static and independent, taking the data object and
 * returning a fresh result. Capacities come from the explicit capacity list when it has entries,
 * otherwise from numeric fields found in the extras. Every count is clamped so that no negative
 * number is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VehicleTypeMapper {
    /**
     * Form factors that count as bicycles for classifyVehicle.
     */
    public static final Set<String> BICYCLE_TYPES = ArrayUtils.toSet(new String[]{"bicycle", "cargo_bicycle"});
    /**
     * Propulsion values that make a bicycle Electric.
     */
    public static final Set<String> ELECTRIC_TYPES = ArrayUtils.toSet(new String[]{"electric_assist", "electric"});
    public final StateCell cache = CacheFactory.create(new CapacityConfig(16));

    public static Map<String, Integer> parseCapacities(RouteDetails routeDetails) {
        Iterable iterable = routeDetails.capacities;
        // The initial table size is derived from the list size, using 10 when the size is unknown,
        // and is raised to at least 16.
        int capacity = MathUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        // Insertion order is kept by the LinkedHashMap, and a repeated name keeps its last count.
        for (Object obj : iterable) {
            NamedCount namedCount = (NamedCount) obj;
            String str = namedCount.name;
            int i = namedCount.count;
            // Negative counts become 0, so a count of -5 is stored as 0.
            if (i < 0) {
                i = 0;
            }
            linkedHashMap.put(str, Integer.valueOf(i));
        }
        // An empty capacity list, and only that, triggers the fallback to the extras.
        if (!linkedHashMap.isEmpty()) {
            return linkedHashMap;
        }
        ExtraInfo extraInfo = routeDetails.extras;
        Map<String, Integer> converted = null;
        if (extraInfo != null) {
            List<ExtraValue> list = extraInfo.items;
            ArrayList arrayList = new ArrayList();
            // Collects the field entries of every ObjectExtra item; items of any other kind
            // contribute no entries.
            for (ExtraValue extraValue : list) {
                Set set = null;
                ObjectExtra objectExtra = extraValue instanceof ObjectExtra ? (ObjectExtra) extraValue : null;
                if (objectExtra != null) {
                    set = objectExtra.fields.entrySet();
                }
                if (set == null) {
                    set = EmptyEntrySet.INSTANCE;
                }
                MutableCollectionUtils.addAll(arrayList, set);
            }
            ArrayList pairs = new ArrayList();
            for (Object obj : arrayList) {
                Map.Entry entry = (Map.Entry) obj;
                String name = (String) entry.getKey();
                ExtraValue fieldValue = (ExtraValue) entry.getValue();
                // Only numeric field values are used, and any other value kind is skipped.
                NumericExtra numericExtra = fieldValue instanceof NumericExtra ? (NumericExtra) fieldValue : null;
                NamedIntPair pair = null;
                if (numericExtra != null) {
                    Long l = null;
                    try {
                        // A value that cannot be converted leaves l null, and that field is
                        // dropped.
                        l = ValueConverter.toLong(numericExtra);
                    } catch (ConversionException unused) {
                    }
                    // only values that fit into an int are kept
                    Integer num = (l == null || -2147483648L > l.longValue() || l.longValue() > 2147483647L) ? null : Integer.valueOf((int) l.longValue());
                    if (num != null) {
                        int intValue = num.intValue();
                        // 3000000000 exceeds the int range and is dropped, while -7 fits and is
                        // clamped to 0.
                        if (intValue < 0) {
                            intValue = 0;
                        }
                        Integer valueOf = Integer.valueOf(intValue);
                        pair = new NamedIntPair(name, valueOf);
                    }
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            converted = MathUtils.toMap(pairs);
        }
        // A null extras object gives the shared empty map instead of null.
        return converted == null ? EmptyMap.INSTANCE : converted;
    }

    /**
     * Returns the sum of the count entries, or the total field when the sum cannot be used, or
     * null. For example, counts 2 and 3 give 5, and no counts with a total of 7 give 7.
     */
    public static Integer sumCounts(SummaryInfo summaryInfo) {
        Object obj;
        List list = summaryInfo.counts;
        Integer num = null;
        // An empty list is treated like a missing one, so the total is used.
        if (list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            int i = 0;
            for (Object entry : list) {
                i += ((CountEntry) entry).count;
            }
            // A negative sum, which can come from negative entries or int overflow, is rejected
            // and the method falls back to the total.
            if (i >= 0) {
                obj = Integer.valueOf(i);
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            Integer total = summaryInfo.total;
            // A negative or missing total gives null.
            if (total != null && total.intValue() >= 0) {
                num = total;
            }
            return num;
        }
        return (Integer) obj;
    }

    /**
     * A form factor outside the bicycle set gives Other whatever the propulsion. A "cargo_bicycle"
     * with "electric" propulsion gives Electric, and with any other propulsion it gives
     * Mechanical.
     */
    public static PropulsionType classifyVehicle(VehicleTag vehicleTag) {
        PropulsionType propulsionType;
        if (!IterableUtils.contains(BICYCLE_TYPES, vehicleTag.formFactor)) {
            return PropulsionType.Other;
        }
        if (IterableUtils.contains(ELECTRIC_TYPES, vehicleTag.propulsionType)) {
            propulsionType = PropulsionType.Electric;
        } else {
            propulsionType = PropulsionType.Mechanical;
        }
        return propulsionType;
    }
}
