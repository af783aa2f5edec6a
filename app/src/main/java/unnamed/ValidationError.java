package unnamed;

/** A response that was received but is not what was expected. */
public class ValidationError {
    public final String message;

    public ValidationError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ValidationError(" + message + ")";
    }
}
