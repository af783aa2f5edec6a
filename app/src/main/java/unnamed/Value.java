package unnamed;

/** Tags a value that a ValueTransform maps. */
public interface Value {
}
