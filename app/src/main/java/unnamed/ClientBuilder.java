/*
 * Holds HTTP client settings with their defaults. The constructor sets up empty interceptor and
 * network-interceptor lists, a fresh OkHttp dispatcher, the platform default socket factory,
 * shared connection specs and protocols, and the default certificate pinner. Connect and read
 * timeouts both start at 10000.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;

public final class ClientBuilder {
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
    public final SocketFactory socketFactory;
    public final List connectionSpecs;
    public final List protocols;
    /**
     * The constructor never sets cookieJar, so it stays null until something assigns it.
     */
    public ValueWriter cookieJar;
    public final Logs connectionPool;
    public final okhttp3.CertificatePinner certificatePinner;
    public int connectTimeout;
    public int readTimeout;

    public ClientBuilder() {
        TimeZone timeZone = TimeZones.zone;
        this.connectionPool = new Logs(21);
        SocketFactory socketFactory2 = SocketFactory.getDefault();
        // getClass() makes a null default socket factory fail during construction.
        socketFactory2.getClass();
        this.socketFactory = socketFactory2;
        this.connectionSpecs = HttpClient.CONNECTION_SPECS;
        this.protocols = HttpClient.PROTOCOLS;
        this.certificatePinner = okhttp3.CertificatePinner.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
    }
}
