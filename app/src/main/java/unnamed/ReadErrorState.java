package unnamed;

/** The cache state after a failed read. */
public class ReadErrorState extends State {
    public final Throwable error;

    public ReadErrorState(Throwable error) {
        this.error = error;
    }
}
