/*
 * Implements SocketAdapter with Android's platform TLS socket API. configureTls prepares the
 * socket through SocketCompat and sets the ALPN protocol list. getSelectedProtocol reads back the
 * protocol that was negotiated. isAlpnSupported requires API level 29 or higher, and isSupported
 * defers to SSLSockets.isSupportedSocket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter implements SocketAdapter {
    @Override // unnamed.SocketAdapter
    public final void configureTls(SSLSocket sSLSocket, String str, List list) throws IOException {
        try {
            SocketCompat.prepareSocket(sSLSocket);
            SSLParameters sslParameters = sSLSocket.getSSLParameters();
            Platform platform = Platform.INSTANCE;
            // The ALPN list is built only from list, and str is not used. The edited parameters
            // take effect only once they are written back on the next line.
            sslParameters.setApplicationProtocols(Protocols.alpnProtocolNames(list).toArray(new String[0]));
            sSLSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // The platform's IllegalArgumentException is wrapped so that callers see a failure
            // here as an ordinary IOException.
            throw new IOException("Android internal error", e);
        }
    }

    @Override // unnamed.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            // A null or an empty protocol string both mean that nothing was negotiated, so both
            // come back as null.
            if (applicationProtocol == null || ValueHelpers.areEqual(applicationProtocol, "")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    @Override // unnamed.SocketAdapter
    public final boolean isAlpnSupported() {
        Platform platform = Platform.INSTANCE;
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override // unnamed.SocketAdapter
    public final boolean isSupported(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }
}
