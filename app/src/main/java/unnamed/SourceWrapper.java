package unnamed;

/** Tags an iterable that only wraps another source; it adds no members. */
public interface SourceWrapper {
}
