package unnamed;

/** A failure described by its message only. */
public class GenericError {
    public final String message;

    public GenericError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "GenericError(" + message + ")";
    }
}
