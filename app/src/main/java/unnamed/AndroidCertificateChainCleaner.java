/*
 * Verifies a server certificate chain for a hostname through the platform's
 * X509TrustManagerExtensions and returns the chain it accepts. A trust failure comes out as an
 * SSLPeerUnverifiedException, thrown without a checked declaration. Two instances are equal
 * exactly when they wrap the same X509TrustManager object.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class AndroidCertificateChainCleaner extends ViewModelScopes {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public AndroidCertificateChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = trustManager;
        this.trustManagerExtensions = x509TrustManagerExtensions;
    }

    @Override // unnamed.ViewModelScopes
    public final List clean(List chain, String hostname) {
        // These getClass calls act as null checks, so a null chain or hostname fails here with
        // NullPointerException.
        chain.getClass();
        hostname.getClass();
        X509Certificate[] x509CertificateArr = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            // The returned list is the chain as the platform checked it, and "RSA" is the
            // authentication type passed on every call.
            List checkServerTrusted = this.trustManagerExtensions.checkServerTrusted(x509CertificateArr, "RSA", hostname);
            checkServerTrusted.getClass();
            return checkServerTrusted;
        } catch (CertificateException e) {
            // The CertificateException is kept as the cause, so its details survive the change of
            // type.
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            sSLPeerUnverifiedException.initCause(e);
            throw sneakyThrow(sSLPeerUnverifiedException);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AndroidCertificateChainCleaner) && ((AndroidCertificateChainCleaner) obj).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        // The identity hash of the trust manager agrees with equals, which compares that reference
        // with ==.
        return System.identityHashCode(this.trustManager);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
