package unnamed;

/** A change of a city's installed datasets, such as {@link Installed}. */
public interface StateChange {
}
