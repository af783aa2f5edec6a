package unnamed;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

/** Platform socket set-up done before TLS extensions are configured. */
public final class SocketCompat {
    private SocketCompat() {
    }

    /** Turns on TLS session tickets for sockets of the platform provider. */
    public static void prepareSocket(SSLSocket socket) {
        if (SSLSockets.isSupportedSocket(socket)) {
            SSLSockets.setUseSessionTickets(socket, true);
        }
    }
}
