package unnamed;

/** A job that is completed from outside, by calling complete or completeExceptionally. */
public interface CompletableJob extends Job {
    boolean complete();

    boolean completeExceptionally(Throwable exception);
}
