package unnamed;

import javax.net.ssl.SSLSocket;

/** Makes the Conscrypt socket adapter for sockets Conscrypt owns. */
public final class ConscryptAdapterFactory {
    public boolean matchesSocket(SSLSocket socket) {
        return ConscryptPlatform.conscryptAvailable && org.conscrypt.Conscrypt.isConscrypt(socket);
    }

    public SocketAdapter create(SSLSocket socket) {
        return new ConscryptPlatform();
    }
}
