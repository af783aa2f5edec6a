package unnamed;

/** The cache state of a closed store. */
public class FinalState extends State {
    public final Throwable cause;

    public FinalState(Throwable cause) {
        this.cause = cause;
    }
}
