package unnamed;

/** A read of a response body that failed on the network. */
public final class NetworkException extends java.io.IOException {
    public NetworkException(java.io.IOException cause) {
        super(cause);
    }
}
