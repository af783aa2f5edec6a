/*
 * Holds a station list with an optional update time and version as a value object, whose equality,
 * hashing and text form each use all three fields in the same order.
 */
package unnamed;

import java.time.Instant;
import java.util.List;

/**
 * Equality and hashing cover all three fields. stations must not be null; lastUpdated and version
 * may be.
 */
public final class StationInformationFeed {

    /**
     * The constructor does not check for null, so a null list only fails later, when equals or
     * hashCode calls into it.
     */
    public final List stations;
    public final Instant lastUpdated;
    public final String version;

    public StationInformationFeed(List stations, Instant lastUpdated, String version) {
        this.stations = stations;
        this.lastUpdated = lastUpdated;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StationInformationFeed) {
            StationInformationFeed feed = (StationInformationFeed)other;
            // Fields are checked in declaration order and the first mismatch returns false; the
            // nullable fields go through ValueHelpers.areEqual instead of their own equals.
            if (!stations.equals(feed.stations)) {
                return false;
            } else if (!ValueHelpers.areEqual(lastUpdated, feed.lastUpdated)) {
                return false;
            } else if (!ValueHelpers.areEqual(version, feed.version)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0. For example, a stations hash of 1 with both other fields null
        // gives 1*31*31 = 961.
        int result = stations.hashCode();
        int temp = 31;
        // Multiplying by 31 before each later field makes the hash depend on field order, not only
        // on the field values.
        result = result * temp;
        Instant pos = lastUpdated;
        result += pos != null ? ((Object)pos).hashCode() : 0;
        result = result * temp;
        String version = this.version;
        return result + (version != null ? version.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("StationInformationFeed(stations=");
        sb = sb.append(stations).append(", lastUpdated=");
        sb = sb.append(lastUpdated).append(", version=");
        String version = this.version;
        // A null version is passed on as null rather than being turned into text here.
        return StringBuilderUtils.appendField(sb, version != null ? version.toString() : null, ")");
    }
}
