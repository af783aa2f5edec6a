package unnamed;

/** A JSON primitive whose content is not of the requested type. */
public final class ConversionException extends RuntimeException {
    public ConversionException(String message) {
        super(message);
    }
}
