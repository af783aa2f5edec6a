package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Configures TLS extensions (session tickets, ALPN) on sockets of one TLS provider. The methods
 * come in pairs under two names (isSupported/isAlpnSupported, matchesSocket/isSupported(socket),
 * configureTls/configureTlsExtensions); each adapter implements one name of each pair and the
 * other hands on to it.
 */
public interface SocketAdapter {
    /** True when this provider can be used here at all. */
    default boolean isSupported() {
        return isAlpnSupported();
    }

    default boolean isAlpnSupported() {
        return isSupported();
    }

    /** True when socket belongs to this provider. */
    default boolean matchesSocket(SSLSocket socket) {
        return isSupported(socket);
    }

    default boolean isSupported(SSLSocket socket) {
        return matchesSocket(socket);
    }

    /** The protocol ALPN picked, or null. */
    String getSelectedProtocol(SSLSocket socket);

    default void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        try {
            configureTls(socket, hostname, protocols);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    default void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException {
        configureTlsExtensions(socket, hostname, protocols);
    }
}
