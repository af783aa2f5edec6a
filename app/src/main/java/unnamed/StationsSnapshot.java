/*
 * Holds a station list and a fetch instant. Equality and hash combine the list's own equals and
 * hashCode with those of the instant, and toString prints both fields.
 */
package unnamed;

import java.time.Instant;
import java.util.ArrayList;

/**
 * Instantánea de estaciones: los [stations] y la [fetchedAt] en que se obtuvieron (puede ser
 * `null`). `equals`/`hashCode` comparan por valor.
 */
public final class StationsSnapshot {
    public final ArrayList stations;
    public final Instant fetchedAt;

    public StationsSnapshot(ArrayList stations, Instant fetchedAt) {
        this.stations = stations;
        this.fetchedAt = fetchedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StationsSnapshot) {
                StationsSnapshot stationsSnapshot = (StationsSnapshot) other;
                // stations must be non-null, since equals and hashCode call it directly, while
                // fetchedAt goes through ValueHelpers.areEqual.
                if (this.stations.equals(stationsSnapshot.stations)
                        && ValueHelpers.areEqual(this.fetchedAt, stationsSnapshot.fetchedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null fetchedAt contributes 0, so a list hash of 5 with no instant gives 155.
        int hashCode = this.stations.hashCode() * 31;
        Instant instant = this.fetchedAt;
        return hashCode + (instant == null ? 0 : instant.hashCode());
    }

    @Override
    public final String toString() {
        return "StationsSnapshot(stations=" + this.stations + ", fetchedAt=" + this.fetchedAt + ")";
    }
}
