/*
 * Holds one end of a journey, a labelled map point, as a value with equality on label and
 * position. It can write itself into an Android Bundle under prefixed keys. The three write
 * methods all delegate to writeToBundle, and location is the same point as position.
 */
package unnamed;

import android.os.Bundle;

public final class JourneyEndpoint {
    public final GeoPoint position;
    public final String label;
    /** The same point as position, under the name the view-model factory reads. */
    public final GeoPoint location;

    public JourneyEndpoint(GeoPoint position, String label) {
        // Dereferencing both arguments makes a null label or position fail here with a
        // NullPointerException instead of later.
        label.getClass();
        position.getClass();
        this.label = label;
        this.position = position;
        this.location = position;
    }

    /** The position, as the activity names it. */
    public final GeoPoint getPoint() {
        return position;
    }

    /** Same as {@link #writeToBundle}. */
    public final void writeTo(Bundle bundle, String prefix) {
        writeToBundle(bundle, prefix);
    }

    /** Same as writeToBundle, under the name the journey screen's saved state uses. */
    public final void save(Bundle bundle, String prefix) {
        writeToBundle(bundle, prefix);
    }

    /**
     * Writes three entries whose keys are the prefix plus a suffix. For the prefix start, the keys
     * are start-label, start-latitude and start-longitude, so code reading them back must use the
     * same prefix.
     */
    public final void writeToBundle(Bundle bundle, String prefix) {
        bundle.putString(prefix.concat("-label"), label);
        String str2 = prefix.concat("-latitude");
        GeoPoint geoPoint = this.position;
        bundle.putDouble(str2, geoPoint.latitude);
        bundle.putDouble(prefix.concat("-longitude"), geoPoint.longitude);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JourneyEndpoint)) {
            return false;
        }
        JourneyEndpoint endpoint = (JourneyEndpoint) other;
        if (!ValueHelpers.areEqual(this.label, endpoint.label)) {
            return false;
        }
        if (!ValueHelpers.areEqual(this.position, endpoint.position)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier over the same two fields that equals compares, which keeps
        // the two consistent. Location needs no part because it is the same reference as position.
        int hashCode = label.hashCode();
        return position.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        String str = label;
        GeoPoint geoPoint = position;
        StringBuilder sb = new StringBuilder("JourneyEndpoint(label=");
        sb.append(str);
        sb.append(", position=");
        sb.append(geoPoint);
        sb.append(")");
        return sb.toString();
    }
}
