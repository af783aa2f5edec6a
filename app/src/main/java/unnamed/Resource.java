package unnamed;

/** Tags a value that a ResourceHolder can keep. */
public interface Resource {
}
