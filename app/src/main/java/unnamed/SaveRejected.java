package unnamed;

/** The rows were refused, and why. */
public class SaveRejected extends SaveOutcome {
    public final String reason;

    public SaveRejected(String reason) {
        this.reason = reason;
    }
}
