package unnamed;

/**
 * Dispatcher of kind 1 runs HTTP calls: it keeps the request limits and hands them to the OkHttp
 * call dispatcher. Other kinds forward (code, input) pairs to a delegate.
 */
public final class Dispatcher {
    public final int kind;
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    public Runnable idleCallback;
    public final okhttp3.Dispatcher calls;
    public Delegate delegate;

    public Dispatcher(int kind) {
        this.kind = kind;
        this.calls = kind == 1 ? new okhttp3.Dispatcher() : null;
    }

    /**
     * Applies the limits to the call queue, which promotes waiting calls that now fit. Bit 0 of
     * defaults keeps the current maxRequests, bit 1 the current maxRequestsPerHost, bit 2 the
     * current idle callback; otherwise the given value replaces it.
     */
    public static void promoteAndExecute(Dispatcher dispatcher, Integer maxRequests, Integer maxRequestsPerHost,
                                         Runnable idleCallback, int defaults) {
        synchronized (dispatcher) {
            if ((defaults & 1) == 0 && maxRequests != null) {
                dispatcher.maxRequests = maxRequests;
            }
            if ((defaults & 2) == 0 && maxRequestsPerHost != null) {
                dispatcher.maxRequestsPerHost = maxRequestsPerHost;
            }
            if ((defaults & 4) == 0) {
                dispatcher.idleCallback = idleCallback;
            }
        }
        okhttp3.Dispatcher calls = dispatcher.calls;
        if (calls != null) {
            calls.setMaxRequests(dispatcher.maxRequests);
            calls.setMaxRequestsPerHost(dispatcher.maxRequestsPerHost);
            calls.setIdleCallback(dispatcher.idleCallback);
        }
    }

    /** Receives what a forwarding dispatcher is handed. */
    public interface Delegate {
        void dispatch(int code, Object input);
    }
}
