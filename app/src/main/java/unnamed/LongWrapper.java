/*
 * Immutable holder for one long value, set once in the constructor.
 */
package unnamed;

public final class LongWrapper {
    public final long value;

    public LongWrapper(long j) {
        super();
        this.value = j;
    }
}
