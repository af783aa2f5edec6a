/*
 * Builds an OkHttp client by copying the ClientBuilder's timeouts (in milliseconds), socket
 * factory, connection specs, protocols, interceptors and dispatcher into an OkHttpClient.Builder
 * before the superclass constructor runs. Entries of the wrong type in the builder's untyped lists
 * are skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: an OkHttp client configured from a ClientBuilder.
 */
public class HttpClient extends OkHttpClient {
    /** Modern TLS first, plain HTTP for local servers. */
    public static final List CONNECTION_SPECS = new ArrayList(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    /**
     * The order is the preference: HTTP/2 first, then HTTP/1.1.
     */
    public static final List PROTOCOLS = new ArrayList(Arrays.asList(okhttp3.Protocol.HTTP_2, okhttp3.Protocol.HTTP_1_1));

    /** Receives response bodies pushed for this client's calls, when set. */
    public ResponseHandler handler;

    public HttpClient(ClientBuilder builder) {
        super(toOkHttp(builder));
    }

    /**
     * This is static so that it can run inside the super(...) call, before the instance exists.
     */
    private static OkHttpClient.Builder toOkHttp(ClientBuilder builder) {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .socketFactory(builder.socketFactory);
        List<ConnectionSpec> specs = new ArrayList<>();
        for (Object spec : builder.connectionSpecs) {
            if (spec instanceof ConnectionSpec) {
                specs.add((ConnectionSpec) spec);
            }
        }
        // An empty list is never passed on, so OkHttp's default specs stay when the builder gives
        // no usable spec.
        if (!specs.isEmpty()) {
            b.connectionSpecs(specs);
        }
        List<okhttp3.Protocol> protocols = new ArrayList<>();
        for (Object protocol : builder.protocols) {
            if (protocol instanceof okhttp3.Protocol) {
                protocols.add((okhttp3.Protocol) protocol);
            }
        }
        // The builder's list is applied only when it includes HTTP/1.1; otherwise OkHttp's default
        // protocols stay, so a list of just HTTP_2 is ignored.
        if (protocols.contains(okhttp3.Protocol.HTTP_1_1)) {
            b.protocols(protocols);
        }
        // Application interceptors are added in list order and run once per call; the network
        // interceptors below run once for each network request.
        for (Object interceptor : builder.interceptors) {
            if (interceptor instanceof Interceptor) {
                b.addInterceptor((Interceptor) interceptor);
            }
        }
        for (Object interceptor : builder.networkInterceptors) {
            if (interceptor instanceof Interceptor) {
                b.addNetworkInterceptor((Interceptor) interceptor);
            }
        }
        if (builder.dispatcher != null) {
            b.dispatcher(builder.dispatcher);
        }
        return b;
    }
}
