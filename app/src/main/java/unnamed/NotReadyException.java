package unnamed;

/**
 * Thrown by a database whose open helper cannot be made yet, so that the builder takes its
 * fallback path.
 */
public final class NotReadyException extends RuntimeException {

    public NotReadyException() {
        super("The database's open helper is not ready");
    }
}
