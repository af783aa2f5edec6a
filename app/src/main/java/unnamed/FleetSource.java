package unnamed;

import java.io.Serializable;

/** A source of the fleet (bikes by kind) of the active city, for the fleet view model. */
public interface FleetSource extends Dependency, Serializable {
}
