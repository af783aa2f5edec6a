/*
 * Semaphore tuning values, each obtained from SystemProps.getIntProperty under a
 * kotlinx.coroutines property name, plus four named Symbol constants.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SystemProps.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final Symbol PERMIT = new Symbol(4, "PERMIT");
    public static final Symbol TAKEN = new Symbol(4, "TAKEN");
    public static final Symbol BROKEN = new Symbol(4, "BROKEN");
    public static final Symbol CANCELLED = new Symbol(4, "CANCELLED");
    public static final int SEGMENT_SIZE = SystemProps.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
