/*
 * Immutable value holding one leg of a route: its travel mode, distance, duration, ascent,
 * geometry and elevation samples. The static withDuration helper builds a new leg with every field
 * copied except the duration, which is replaced. equals and hashCode compare all six fields, so
 * two legs that differ only in duration are unequal.
 */
package unnamed;

import java.util.List;

public final class RouteLeg {
    public final int ascentMetres;
    public final List elevationsMetres;
    public final List geometry;
    public final int distanceMetres;
    public final long duration;
    public final TravelMode mode;
    /** The geometry under the name the journey screen reads (the same list). */
    public final List points;

    public RouteLeg(TravelMode travelMode, int distanceMetres, long duration, int ascentMetres, List geometry, List elevationsMetres) {
        this.mode = travelMode;
        this.distanceMetres = distanceMetres;
        this.duration = duration;
        this.ascentMetres = ascentMetres;
        this.geometry = geometry;
        this.points = geometry;
        this.elevationsMetres = elevationsMetres;
    }

    /**
     * The new leg shares the same geometry and elevation list objects as the original; the lists
     * themselves are not duplicated.
     */
    public static RouteLeg withDuration(RouteLeg routeLeg, long duration) {
        TravelMode travelMode = routeLeg.mode;
        int distanceMetres = routeLeg.distanceMetres;
        int ascentMetres = routeLeg.ascentMetres;
        List geometry = routeLeg.geometry;
        List elevationsMetres = routeLeg.elevationsMetres;
        return new RouteLeg(travelMode, distanceMetres, duration, ascentMetres, geometry, elevationsMetres);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteLeg)) {
            return false;
        }
        RouteLeg routeLeg = (RouteLeg) obj;
        // Duration is compared through DurationUtils.isEqual, while every other field uses == or
        // List.equals.
        if (this.mode == routeLeg.mode && this.distanceMetres == routeLeg.distanceMetres && DurationUtils.isEqual(this.duration, routeLeg.duration) && this.ascentMetres == routeLeg.ascentMetres && this.geometry.equals(routeLeg.geometry) && this.elevationsMetres.equals(routeLeg.elevationsMetres)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds mode, distance, duration, ascent, geometry and elevations in that order,
        // multiplying by 31 between steps.
        return this.elevationsMetres.hashCode() + ((this.geometry.hashCode() + HashUtils.hashInt(this.ascentMetres, (Long.hashCode(this.duration) + HashUtils.hashInt(this.distanceMetres, this.mode.hashCode() * 31, 31)) * 31, 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The duration is printed through DurationUtils.format, not as a raw long.
        return "RouteLeg(mode=" + this.mode + ", distanceMetres=" + this.distanceMetres + ", duration=" + DurationUtils.format(this.duration) + ", ascentMetres=" + this.ascentMetres + ", geometry=" + this.geometry + ", elevationsMetres=" + this.elevationsMetres + ")";
    }
}
