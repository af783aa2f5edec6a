package unnamed;

import java.util.List;

/**
 * The capacity description of a GBFS station or vehicle dock: counts per vehicle type id, and the
 * feed's extra JSON fields (may be null), where some feeds put their counts instead.
 */
public final class RouteDetails {
    public final List<NamedCount> capacities;
    public final ExtraInfo extras;

    public RouteDetails(List<NamedCount> capacities, ExtraInfo extras) {
        this.capacities = capacities;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "RouteDetails(capacities=" + capacities + ", extras=" + extras + ")";
    }
}
