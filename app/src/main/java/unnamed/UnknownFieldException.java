package unnamed;

/** A serialized document names a field index its serializer does not know. */
public final class UnknownFieldException extends kotlinx.serialization.SerializationException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
