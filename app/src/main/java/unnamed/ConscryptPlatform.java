/*
 * Adapts TLS sockets backed by Conscrypt. A static check, run once when the class loads, decides
 * whether Conscrypt is present and recent enough, and isSupported reports that result. For each
 * socket, matchesSocket gates the other calls: configureTlsExtensions turns on session tickets and
 * sets the ALPN protocol names, and getSelectedProtocol reads back the negotiated protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SocketAdapter {
    public static final ConscryptAdapterFactory FACTORY = new ConscryptAdapterFactory();
    public static final boolean conscryptAvailable;

    static {
        boolean available;
        // Conscrypt counts only when its classes load and the version check passes.
        try {
            // Passing false loads the class without running its static initializers; if the class
            // is absent, the exception is caught below.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            available = true;
            if (!Conscrypt.isAvailable() || !ConscryptSupport.isRecentVersion()) {
                available = false;
            }
        } catch (ClassNotFoundException | NoClassDefFoundError ignored) {
            available = false;
        }
        conscryptAvailable = available;
    }

    @Override // unnamed.SocketAdapter
    public boolean matchesSocket(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override // unnamed.SocketAdapter
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        // Sockets from other providers are left untouched.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            PlatformCompanion platform = PlatformCompanion.INSTANCE;
            // Converts the protocol list to the ALPN name strings that Conscrypt expects.
            List<String> protocolNames = ProtocolNames.alpnNames(protocols);
            Conscrypt.setApplicationProtocols(sslSocket, protocolNames.toArray(new String[0]));
        }
    }

    @Override // unnamed.SocketAdapter
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (matchesSocket(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        // A non-Conscrypt socket yields null, the same as no protocol negotiated.
        return null;
    }

    @Override // unnamed.SocketAdapter
    public boolean isSupported() {
        return conscryptAvailable;
    }
}
