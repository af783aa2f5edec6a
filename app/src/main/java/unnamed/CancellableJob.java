package unnamed;

/** A job that can be cancelled. */
public interface CancellableJob {
    void cancel(java.util.concurrent.CancellationException cause);
}
