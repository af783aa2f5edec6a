package unnamed;

/** The import failed, with the error. */
public class TransferFailure extends TransferResult {
    public final Throwable error;

    public TransferFailure(Throwable error) {
        this.error = error;
    }
}
