package unnamed;

import java.io.IOException;

/**
 * One request/response exchange of a call. Body streams report their end (or failure) here once.
 */
public final class HttpExchange {
    public final Object call;
    public boolean requestDone;
    public boolean responseDone;
    public IOException failure;

    public HttpExchange(Object call) {
        this.call = call;
    }

    /**
     * Marks the request side (requestDone) or the response side as finished and records the first
     * failure. Returns the given exception so callers can rethrow it. mask is the Kotlin defaults
     * mask of the original call and carries no data.
     */
    public static IOException completeBody(HttpExchange exchange, boolean requestDone, IOException e, int mask) {
        synchronized (exchange) {
            if (requestDone) {
                exchange.requestDone = true;
            } else {
                exchange.responseDone = true;
            }
            if (e != null && exchange.failure == null) {
                exchange.failure = e;
            }
        }
        return e;
    }
}
