/*
 * A value class for the three minute counts of a journey leg: walking to the station, riding, and
 * walking to the destination. Equality, hashing and the text form all use these three fields.
 */
package unnamed;

public final class JourneyMinutes
{
    public final int walkToStation;
    public final int ride;
    public final int walkToDestination;
    
    public JourneyMinutes(final int walkToStation, final int ride, final int walkToDestination) {
        this.walkToStation = walkToStation;
        this.ride = ride;
        this.walkToDestination = walkToDestination;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JourneyMinutes)) {
            return false;
        }
        final JourneyMinutes journeyMinutes = (JourneyMinutes)obj;
        // Two instances are equal only when all three minute counts match. A subclass instance can
        // never be passed in, because the class is final.
        return this.walkToStation == journeyMinutes.walkToStation && this.ride == journeyMinutes.ride && this.walkToDestination == journeyMinutes.walkToDestination;
    }
    
    @Override
    public final int hashCode() {
        // The hash feeds walkToStation times 31 together with ride into mixHash and then adds
        // walkToDestination's hash. Equal objects therefore always hash alike, which maps and sets
        // rely on.
        return Integer.hashCode(this.walkToDestination) + HashUtils.mixHash(this.ride, Integer.hashCode(this.walkToStation) * 31, 31);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("JourneyMinutes(walkToStation=");
        sb.append(this.walkToStation);
        sb.append(", ride=");
        sb.append(this.ride);
        sb.append(", walkToDestination=");
        sb.append(this.walkToDestination);
        sb.append(")");
        return sb.toString();
    }
}
