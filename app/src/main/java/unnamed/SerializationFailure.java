package unnamed;

/** A JSON document that could not be read into the expected value. */
public class SerializationFailure extends kotlinx.serialization.SerializationException {
    public SerializationFailure(String message) {
        super(message);
    }

    public SerializationFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
