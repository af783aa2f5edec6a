package unnamed;

/** A state of a DataStore's cache. */
public abstract class State {
}
