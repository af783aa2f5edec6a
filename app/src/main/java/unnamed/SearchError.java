package unnamed;

/** A search that failed, with its cause. */
public class SearchError {
    public final Throwable cause;

    public SearchError(Throwable cause) {
        this.cause = cause;
    }
}
