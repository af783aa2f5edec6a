/*
 * Value record for a street in normalized search form: an id, type, name, city, position and
 * former city, with field-by-field equality, hashing and a readable string form.
 */
package unnamed;

public final class SearchableStreet {
    public final long id;
    public final String normalizedType;
    public final String normalizedName;
    public final String normalizedCity;
    public final GeoPoint position;
    public final String normalizedFormerCity;

    @Override
    public final String toString() {
        return "SearchableStreet(id=" + this.id + ", normalizedType=" + this.normalizedType + ", normalizedName=" + this.normalizedName + ", normalizedCity=" + this.normalizedCity + ", position=" + this.position + ", normalizedFormerCity=" + this.normalizedFormerCity + ")";
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31; type and former city
        // may be null and then add 0.
        int result = Long.hashCode(this.id) * 31;
        String type = this.normalizedType;
        // Name and city go through Hashing.combine, and position is dereferenced on the next line,
        // so position must not be null.
        int combined = Hashing.combine(Hashing.combine((result + (type == null ? 0 : type.hashCode())) * 31, 31, this.normalizedName), 31, this.normalizedCity);
        int withPosition = (this.position.hashCode() + combined) * 31;
        String formerCity = this.normalizedFormerCity;
        return withPosition + (formerCity != null ? formerCity.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof SearchableStreet)) {
                return false;
            }

            SearchableStreet street = (SearchableStreet)other;
            if(this.id != street.id) {
                return false;
            }

            if(!ValueHelpers.areEqual(this.normalizedType, street.normalizedType)) {
                return false;
            }

            // Name, city and position use their own equals, so they must be non-null here, unlike
            // type and former city.
            if(!this.normalizedName.equals(street.normalizedName)) {
                return false;
            }

            if(!this.normalizedCity.equals(street.normalizedCity)) {
                return false;
            }

            if(!this.position.equals(street.position)) {
                return false;
            }

            // Former city goes through ValueHelpers.areEqual, the same way type does.
            if(!ValueHelpers.areEqual(this.normalizedFormerCity, street.normalizedFormerCity)) {
                return false;
            }
        }

        return true;
    }

    public SearchableStreet(long id, String normalizedType, String normalizedName, String normalizedCity, GeoPoint position, String normalizedFormerCity) {
        this.id = id;
        this.normalizedType = normalizedType;
        this.normalizedName = normalizedName;
        this.normalizedCity = normalizedCity;
        this.position = position;
        this.normalizedFormerCity = normalizedFormerCity;
    }
}
