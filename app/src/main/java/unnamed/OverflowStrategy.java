package unnamed;

/** What a buffered flow does when its buffer is full. */
public enum OverflowStrategy {
    /** The emitter waits for room. */
    SUSPEND,
    /** The oldest buffered value is dropped. */
    DROP_OLDEST,
    /** The new value is dropped. */
    DROP_LATEST
}
