/*
 * Holds the fields of one city entry as decoded, and turns them into a checked CityEntry. The
 * constructor takes a bitmask of which fields were present. It rejects a document missing any of
 * the four required fields and fills defaults for absent optional ones. toCityEntry then validates
 * the bounding box, id and name, derives a centre when none is usable, and filters the station
 * samples. equals, hashCode and toString cover all fourteen fields in constructor parameter order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serialized form of a city entry. toCityEntry checks it and gives null when no usable entry can
 * be formed.
 */
public final class CityEntryDocument {
    public static final CompanionHelper Companion = new CompanionHelper();
    /**
     * Index 9 is stationSamples, the only slot with a lazily built serializer.
     */
    public static final Lazy[] childSerializers = {null, null, null, null, null, null, null, null, null, DigitMappingKt.lazy(LazyMode.PUBLICATION, new SerializerInitializer(5)), null, null, null, null};
    /**
     * Fields are declared in a different order from the constructor parameters. The presence bits
     * and the serializer slot indexes follow the parameter order, not this one.
     */
    public final String country;
    public final String operator;
    public final BoundingBoxData boundingBox;
    public final Double centreLatitude;
    public final Double centreLongitude;
    public final Integer stationCount;
    /**
     * Raw list whose elements toCityEntry reads as lists of numbers, one per sample. It is never
     * null when built from an absent field, because the constructor substitutes an empty list.
     */
    public final List stationSamples;
    public final String gbfsDiscoveryUrl;
    public final String manifestUrl;
    public final String id;
    public final String displayName;
    public final String mainCity;
    public final Long dataSizeBytes;
    public final String releaseTag;

    /**
     * seen holds one bit per field in parameter order, from bit 0 for id to bit 13 for releaseTag.
     * A cleared bit means the field was absent, and its default is used.
     */
    public CityEntryDocument(int seen, String id, String displayName, String mainCity, String operator, String country, BoundingBoxData boundingBox, Double centreLatitude, Double centreLongitude, Integer stationCount, List stationSamples, String gbfsDiscoveryUrl, String manifestUrl, Long dataSizeBytes, String releaseTag) {
        // id, displayName, gbfsDiscoveryUrl and manifestUrl are required.
        if (3075 != (seen & 0xc03)) {
            // 0xc03 is 1 + 2 + 1024 + 2048 = 3075, bits 0, 1, 10 and 11. For example, seen 1027
            // lacks bit 11 (manifestUrl) and fails here.
            CoroutineScopes.reportMissingFields(seen, 3075, CityEntryDocumentSerializer.INSTANCE.getDescriptor());
            // If reportMissingFields returns instead of throwing, throw null still ends
            // construction, with a NullPointerException, so no partly filled document escapes.
            throw null;
        }
        // Bits 0 and 1 are known to be set here, so id and displayName are stored without a
        // default branch.
        this.id = id;
        this.displayName = displayName;
        if ((seen & 4) == 0) {
            this.mainCity = null;
        } else {
            this.mainCity = mainCity;
        }
        // An absent operator becomes "", an absent country "FR" and absent stationSamples an empty
        // list. Other optional fields become null.
        if ((seen & 8) == 0) {
            this.operator = "";
        } else {
            this.operator = operator;
        }
        if ((seen & 16) == 0) {
            this.country = "FR";
        } else {
            this.country = country;
        }
        if ((seen & 32) == 0) {
            this.boundingBox = null;
        } else {
            this.boundingBox = boundingBox;
        }
        if ((seen & 64) == 0) {
            this.centreLatitude = null;
        } else {
            this.centreLatitude = centreLatitude;
        }
        if ((seen & 128) == 0) {
            this.centreLongitude = null;
        } else {
            this.centreLongitude = centreLongitude;
        }
        if ((seen & 256) == 0) {
            this.stationCount = null;
        } else {
            this.stationCount = stationCount;
        }
        if ((seen & 512) == 0) {
            this.stationSamples = Collections.emptyList();
        } else {
            this.stationSamples = stationSamples;
        }
        // Bits 10 and 11 passed the required-field check, so both URLs are stored as given.
        this.gbfsDiscoveryUrl = gbfsDiscoveryUrl;
        this.manifestUrl = manifestUrl;
        if ((seen & 4096) == 0) {
            this.dataSizeBytes = null;
        } else {
            this.dataSizeBytes = dataSizeBytes;
        }
        if ((seen & 8192) == 0) {
            this.releaseTag = null;
        } else {
            this.releaseTag = releaseTag;
        }
    }

    /**
     * Returns null when the bounding box is missing, fails to construct or is invalid, when id
     * fails IdRules, or when displayName is blank. Construction errors are caught, not rethrown.
     */
    public final CityEntry toCityEntry() {
        // Every failed check below returns null on its own. The order only decides which work runs
        // before the first failure, not the result.
        BoundingBoxData boundingBoxData = this.boundingBox;
        if (boundingBoxData == null) {
            return null;
        }
        Object boundsResult;
        try {
            // Any Throwable from the GeoBounds constructor, such as a rejected coordinate, is
            // captured as a Failure rather than propagated.
            boundsResult = new GeoBounds(boundingBoxData.minLatitude, boundingBoxData.minLongitude, boundingBoxData.maxLatitude, boundingBoxData.maxLongitude);
        } catch (Throwable th) {
            boundsResult = new Failure(th);
        }
        // Failure marks a caught error, so it becomes null, and null leads to the early return
        // below.
        GeoBounds geoBounds = (GeoBounds) (boundsResult instanceof Failure ? null : boundsResult);
        if (geoBounds == null || !geoBounds.isValid()) {
            return null;
        }
        GeoPoint centre;
        Double latitude = this.centreLatitude;
        Double longitude;
        // A centre is used only when both coordinates are present and form a GeoPoint. Otherwise
        // the box midpoint is used, so latitudes 48 to 49 give 48.5.
        if (latitude != null && (longitude = this.centreLongitude) != null) {
            Object pointResult;
            try {
                pointResult = new GeoPoint(latitude.doubleValue(), longitude.doubleValue());
            } catch (Throwable th) {
                pointResult = new Failure(th);
            }
            // A centre whose GeoPoint constructor throws ends up null here. It is then replaced by
            // the box midpoint further down, instead of failing the whole entry.
            centre = (GeoPoint) (pointResult instanceof Failure ? null : pointResult);
        } else {
            centre = null;
        }
        String cityId = this.id;
        // The id is checked only after the bounds. An entry with a valid id but bad bounds still
        // gives null.
        if (!IdRules.isValid(cityId)) {
            cityId = null;
        }
        if (cityId == null) {
            return null;
        }
        String name = this.displayName;
        if (StringUtils.isBlank(name)) {
            name = null;
        }
        if (name == null) {
            return null;
        }
        String rawMainCity = this.mainCity;
        // A blank mainCity becomes null.
        String mainCity = rawMainCity != null && !StringUtils.isBlank(rawMainCity) ? rawMainCity : null;
        // The midpoint comes from the validated geoBounds, not the raw box. For example,
        // minLongitude 2.0 and maxLongitude 2.6 give a centre longitude of 2.3.
        if (centre == null) {
            centre = new GeoPoint((geoBounds.minLatitude + geoBounds.maxLatitude) / 2.0d, (geoBounds.minLongitude + geoBounds.maxLongitude) / 2.0d);
        }
        ArrayList arrayList = new ArrayList();
        // Only samples of exactly two numbers that form a GeoPoint are kept. Other entries,
        // non-numeric ones included, are dropped without failing the entry.
        for (List list : (List<List>) this.stationSamples) {
            GeoPoint it = null;
            // A sample of length 1 or 3 skips construction entirely and leaves it null.
            if (list.size() == 2) {
                Object sampleResult;
                try {
                    // The casts sit inside the try. A ClassCastException from a non-number, or a
                    // NullPointerException from a null element, becomes a Failure and the sample
                    // is dropped.
                    sampleResult = new GeoPoint(((Number) list.get(0)).doubleValue(), ((Number) list.get(1)).doubleValue());
                } catch (Throwable th) {
                    sampleResult = new Failure(th);
                }
                if (sampleResult instanceof Failure) {
                    sampleResult = null;
                }
                it = (GeoPoint) sampleResult;
            }
            if (it != null) {
                arrayList.add(it);
            }
        }
        // operator and country arrive already defaulted by the constructor ("" and "FR" when
        // absent). stationCount, dataSizeBytes and releaseTag may still be null. The filtered
        // sample list is a new list built in this call.
        return new CityEntry(cityId, name, mainCity, this.operator, this.country, geoBounds, centre, this.stationCount, arrayList, this.gbfsDiscoveryUrl, this.manifestUrl, this.dataSizeBytes, this.releaseTag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CityEntryDocument)) return false;
        CityEntryDocument doc = (CityEntryDocument) other;
        // The fields are compared in the same order that hashCode combines them, so equal
        // documents also hash alike.
        if (!ValueHelpers.areEqual(id, doc.id)) return false;
        if (!ValueHelpers.areEqual(displayName, doc.displayName)) return false;
        if (!ValueHelpers.areEqual(mainCity, doc.mainCity)) return false;
        if (!ValueHelpers.areEqual(operator, doc.operator)) return false;
        if (!ValueHelpers.areEqual(country, doc.country)) return false;
        if (!ValueHelpers.areEqual(boundingBox, doc.boundingBox)) return false;
        if (!ValueHelpers.areEqual(centreLatitude, doc.centreLatitude)) return false;
        if (!ValueHelpers.areEqual(centreLongitude, doc.centreLongitude)) return false;
        if (!ValueHelpers.areEqual(stationCount, doc.stationCount)) return false;
        if (!ValueHelpers.areEqual(stationSamples, doc.stationSamples)) return false;
        if (!ValueHelpers.areEqual(gbfsDiscoveryUrl, doc.gbfsDiscoveryUrl)) return false;
        if (!ValueHelpers.areEqual(manifestUrl, doc.manifestUrl)) return false;
        if (!ValueHelpers.areEqual(dataSizeBytes, doc.dataSizeBytes)) return false;
        return ValueHelpers.areEqual(releaseTag, doc.releaseTag);
    }

    /**
     * Combines every field that equals compares, with absent optional values counting as 0, so
     * equal documents hash alike.
     */
    @Override
    public int hashCode() {
        // The hash follows the usual 31-multiplier pattern: the running value is multiplied by 31
        // before each next field is folded in, starting from id.
        int h = HashUtils.combine(id.hashCode() * 31, 31, displayName);
        String str = mainCity;
        int str_hash = 0;
        // An absent mainCity adds 0, so a null and an absent mainCity hash the same, as they also
        // compare equal.
        int h2 = HashUtils.combine(HashUtils.combine((h + (str == null ? 0 : str.hashCode())) * 31, 31, operator), 31, country);
        BoundingBoxData bd = boundingBox;
        int h3 = (h2 + (bd == null ? 0 : bd.hashCode())) * 31;
        Double latitude = centreLatitude;
        h3 = (h3 + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = centreLongitude;
        h3 = (h3 + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Integer sc = stationCount;
        h3 = (h3 + (sc == null ? 0 : sc.hashCode())) * 31;
        // stationSamples is added without a null branch because an absent value is an empty list,
        // whose hash is 1 under the List contract.
        h3 = h3 + stationSamples.hashCode();
        h3 = HashUtils.combine(HashUtils.combine(h3 * 31, 31, gbfsDiscoveryUrl), 31, manifestUrl);
        Long dsb = dataSizeBytes;
        h3 = (h3 + (dsb == null ? 0 : dsb.hashCode())) * 31;
        String rel = releaseTag;
        if (rel != null) str_hash = rel.hashCode();
        // releaseTag is the last field, so it is added without a further multiplication by 31.
        return h3 + str_hash;
    }

    @Override
    public String toString() {
        // Fields appear in constructor parameter order. StringBuilder prints a null field as the
        // text "null", so an absent optional field shows as null while a defaulted operator shows
        // as empty.
        StringBuilder sb = new StringBuilder("CityEntryDocument(id=");
        sb.append(id);
        sb.append(", displayName=");
        sb.append(displayName);
        sb.append(", mainCity=");
        sb.append(mainCity);
        sb.append(", operator=");
        sb.append(operator);
        sb.append(", country=");
        sb.append(country);
        sb.append(", boundingBox=");
        sb.append(boundingBox);
        sb.append(", centreLatitude=");
        sb.append(centreLatitude);
        sb.append(", centreLongitude=");
        sb.append(centreLongitude);
        sb.append(", stationCount=");
        sb.append(stationCount);
        sb.append(", stationSamples=");
        sb.append(stationSamples);
        sb.append(", gbfsDiscoveryUrl=");
        sb.append(gbfsDiscoveryUrl);
        sb.append(", manifestUrl=");
        sb.append(manifestUrl);
        sb.append(", dataSizeBytes=");
        sb.append(dataSizeBytes);
        sb.append(", releaseTag=");
        sb.append(releaseTag);
        sb.append(")");
        return sb.toString();
    }
}
