/*
 * Flat station record with the position split into latitude and longitude doubles, and equality,
 * hashing and text over all six fields.
 */
package unnamed;

public final class StationEntity {

    public final double latitude, longitude;
    public final String id, name, postalCode;
    public final Integer capacity;

    public StationEntity(String id, String name, double latitude, double longitude, Integer capacity, String postalCode) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.capacity = capacity;
        this.postalCode = postalCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationEntity)) {
            return false;
        }
        StationEntity stationEntity = (StationEntity) other;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which keeps equals
        // consistent with Double.hashCode below.
        if (!ValueHelpers.areEqual(this.id, stationEntity.id) || !ValueHelpers.areEqual(this.name, stationEntity.name) || Double.compare(this.latitude, stationEntity.latitude) != 0 || Double.compare(this.longitude, stationEntity.longitude) != 0 || !ValueHelpers.areEqual(this.capacity, stationEntity.capacity) || !ValueHelpers.areEqual(this.postalCode, stationEntity.postalCode)) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        // Calls hashCode on id directly, so id must not be null.
        int hashCode = HashUtils.combineHash(this.id.hashCode() * 31, 31, this.name);
        int hashCode2 = (Double.hashCode(this.latitude) + hashCode) * 31;
        int hashCode3 = (Double.hashCode(this.longitude) + hashCode2) * 31;
        Integer num = this.capacity;
        // As in equals, a null capacity or postal code is allowed here and adds 0.
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.postalCode;
        return hashCode4 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StationEntity(id=" + this.id + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", capacity=" + this.capacity + ", postalCode=" + this.postalCode + ")";
    }

}
