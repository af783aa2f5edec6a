/*
 * Value type for a station: an id, a name, a position, an optional capacity and an optional postal
 * code, with equality and hashing over all five fields.
 */
package unnamed;

public final class StationDetails {

    public final GeoPoint position;
    public final String id, name, postalCode;
    public final Integer capacity;



    /** The position, as the journey ranking names it. */
    public GeoPoint getLocation() {
        return position;
    }

    /**
     * Five fields are stored as given; equals and hashCode call methods on id and position
     * directly, so these two must not be null.
     */
    public StationDetails(String id, String name, GeoPoint position, Integer capacity, String postalCode) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.capacity = capacity;
        this.postalCode = postalCode;
    }


    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StationDetails) {
                StationDetails station = (StationDetails) other;
                // Position is compared with its own equals, while the other four fields go through
                // ValueHelpers.areEqual; all five must match.
                if (ValueHelpers.areEqual(this.id, station.id) && ValueHelpers.areEqual(this.name, station.name) && this.position.equals(station.position) && ValueHelpers.areEqual(this.capacity, station.capacity) && ValueHelpers.areEqual(this.postalCode, station.postalCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by multiplying by 31 and adding each field in turn, in the same order
        // that equals compares them.
        int hashCode = HashUtils.combineHash(this.id.hashCode() * 31, 31, this.name);
        int hashCode2 = (this.position.hashCode() + hashCode) * 31;
        Integer num = this.capacity;
        // A null capacity or postal code adds 0 to the hash.
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.postalCode;
        return hashCode3 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Printed under the name "Station", not StationDetails.
        StringBuilder sb = new StringBuilder("Station(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", capacity=");
        sb.append(this.capacity);
        sb.append(", postalCode=");
        return HashUtils.appendTail(sb, this.postalCode, ")");
    }
}
