package unnamed;

/** A station feed entry that cannot be used, such as one without an identifier. */
public final class InvalidStationException extends kotlinx.serialization.SerializationException {
    public InvalidStationException(String message) {
        super(message);
    }
}
