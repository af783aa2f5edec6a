package unnamed;

/** Tags an object whose owner must let it go when done with it. */
public interface Releasable {
}
