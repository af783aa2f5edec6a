/*
 * A value pair of form factor and propulsion type, compared, hashed and printed by both fields,
 * either of which may be null.
 */
package unnamed;

/** The form factor and propulsion of a GBFS vehicle type ("bicycle", "electric_assist" ...). */
public final class VehicleTag {
    public final String formFactor;
    public final String propulsionType;

    public VehicleTag(String formFactor, String propulsionType) {
        this.formFactor = formFactor;
        this.propulsionType = propulsionType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleTag)) {
            return false;
        }
        VehicleTag that = (VehicleTag) other;
        // areEqual treats two nulls as equal, so two tags missing the same field still match.
        return ValueHelpers.areEqual(formFactor, that.formFactor) && ValueHelpers.areEqual(propulsionType, that.propulsionType);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0. With both fields null this gives 0 * 31 + 0 = 0, which keeps
        // it consistent with equals.
        return (formFactor == null ? 0 : formFactor.hashCode()) * 31 + (propulsionType == null ? 0 : propulsionType.hashCode());
    }

    @Override
    public String toString() {
        return "VehicleTag(formFactor=" + formFactor + ", propulsionType=" + propulsionType + ")";
    }
}
