package unnamed;

/** A download that stopped, and why. */
public class FetchStopped extends FetchOutcome {
    public final String reason;

    public FetchStopped(String reason) {
        this.reason = reason;
    }
}
