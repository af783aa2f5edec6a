package unnamed;

/** A download that gave rows to store. */
public class FetchCompleted extends FetchOutcome {
    public final java.util.List rows;

    public FetchCompleted(java.util.List rows) {
        this.rows = rows;
    }
}
