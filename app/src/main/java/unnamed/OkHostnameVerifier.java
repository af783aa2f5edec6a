/*
 * Checks that a TLS peer certificate covers the host name being connected to. verify rejects host
 * names whose UTF-8 length differs from their char count, then passes the first peer certificate
 * to matchesHostname. matchesHostname compares IP literals with the certificate's IP address
 * entries and other names with its DNS entries, allowing a single leading wildcard label.
 * getSubjectAltNames extracts one type of subject alternative name, and hasMatchingUtf8Length
 * decides whether a string counts as one byte per char.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
    /**
     * The verifier holds no state, so this one instance can be shared.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    /**
     * Each entry from getSubjectAlternativeNames is a list of the form [type, value], and only
     * entries whose type equals i are kept. This code asks for type 2 for DNS names and type 7 for
     * IP addresses, as Java numbers them. The result is an empty list when the certificate has no
     * such names or fails to parse.
     */
    public static List getSubjectAltNames(X509Certificate x509Certificate, int i) {
        try {
            Collection subjectAltNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAltNames != null) {
                ArrayList arrayList = new ArrayList();
                for (List entry : (Collection<List>) subjectAltNames) {
                    // Entries shorter than two elements and entries with a null value are skipped.
                    if (entry != null && entry.size() >= 2 && ValueHelpers.areEqual(entry.get(0), i)) {
                        Object obj = entry.get(1);
                        if (obj == null) {
                            continue;
                        }
                        arrayList.add((String) obj);
                    }
                }
                return arrayList;
            }
        } catch (CertificateParsingException e) {
        }
        return Collections.emptyList();
    }

    /**
     * Counts UTF-8 bytes as follows: 1 for chars below 128, 2 for chars below 2048, 3 for other
     * non-surrogates, 4 for a valid surrogate pair and 1 for an unpaired surrogate. The method
     * returns true only when the total equals the char count. For example, "café" has 4 chars and
     * 5 bytes, so it gives false.
     */
    public static boolean hasMatchingUtf8Length(String string) {
        int length = string.length();
        int endIndex = string.length();
        if (endIndex >= 0) {
            if (endIndex > string.length()) {
                String message = Texts.encloseIntBuilder(endIndex, "endIndex > string.length: ", " > ").append(string.length()).toString();
                throw new IllegalArgumentException(message.toString());
            }
            long byteCount = 0;
            int i = 0;
            while (i < endIndex) {
                char charAt = string.charAt(i);
                if (charAt < 128) {
                    byteCount++;
                } else if (charAt < 2048) {
                    byteCount += 2;
                } else if (charAt < 55296 || charAt > 57343) {
                    byteCount += 3;
                } else {
                    int next = i + 1;
                    char nextChar = next < endIndex ? string.charAt(next) : (char) 0;
                    if (charAt > 56319 || nextChar < 56320 || nextChar > 57343) {
                        byteCount++;
                        i = next;
                    } else {
                        byteCount += 4;
                        i += 2;
                    }
                    continue;
                }
                i++;
            }
            return length == (int) byteCount;
        }
        Preconditions.fail(Texts.encloseInt(endIndex, "endIndex < beginIndex: ", " < 0"));
        return false;
    }

    public static boolean matchesHostname(String str, X509Certificate x509Certificate) {
        str.getClass();
        // For IP literals only the certificate's IP entries are consulted, and both sides pass
        // through Hosts.canonicalize before the comparison.
        if (Hosts.IP_ADDRESS_PATTERN.nativePattern.matcher(str).matches()) {
            String canonicalHost = Hosts.canonicalize(str);
            List subjectAltNames = getSubjectAltNames(x509Certificate, 7);
            if (subjectAltNames.isEmpty()) {
                return false;
            }
            Iterator it = subjectAltNames.iterator();
            while (it.hasNext()) {
                if (ValueHelpers.areEqual(canonicalHost, Hosts.canonicalize((String) it.next()))) {
                    return true;
                }
            }
            return false;
        }
        // Case folding with Locale.US is applied only to one-byte text; any other host keeps its
        // case.
        if (hasMatchingUtf8Length(str)) {
            Locale locale = Locale.US;
            locale.getClass();
            str = str.toLowerCase(locale);
            str.getClass();
        }
        List dnsNames = getSubjectAltNames(x509Certificate, 2);
        if (dnsNames.isEmpty()) {
            return false;
        }
        Iterator dnsNameIterator = dnsNames.iterator();
        while (dnsNameIterator.hasNext()) {
            String pattern = (String) dnsNameIterator.next();
            boolean matches = false;
            // Names that are empty, start with '.' or end with ".." never match, on either the
            // host side or the pattern side.
            if (str.length() != 0 && !StringPrefixes.startsWith(str, ".", false) && !str.endsWith("..") && pattern != null
                    && pattern.length() != 0 && !StringPrefixes.startsWith(pattern, ".", false) && !pattern.endsWith("..")) {
                // A trailing dot is added to both the host and the pattern, so "example.com" and
                // "example.com." compare as equal.
                String host = str.endsWith(".") ? str : str.concat(".");
                if (!pattern.endsWith(".")) {
                    pattern = pattern.concat(".");
                }
                if (hasMatchingUtf8Length(pattern)) {
                    Locale locale = Locale.US;
                    locale.getClass();
                    pattern = pattern.toLowerCase(locale);
                    pattern.getClass();
                }
                // A pattern without '*' must equal the host exactly. A pattern with '*' is
                // accepted only if it starts with "*.", has no other '*', is not "*." by itself,
                // and is no longer than the host.
                if (!StringSearch.contains(pattern, "*", false)) {
                    matches = host.equals(pattern);
                } else if (StringPrefixes.startsWith(pattern, "*.", false) && StringSearch.indexOf(pattern, '*', 1, 4) == -1
                        && host.length() >= pattern.length() && !"*.".equals(pattern)) {
                    // A wildcard only stands for the leftmost label of the host.
                    String suffix = pattern.substring(1);
                    // The suffix is the pattern without its '*'. For example, "*.example.com."
                    // gives ".example.com.".
                    if (host.endsWith(suffix)) {
                        int prefixLength = host.length() - suffix.length();
                        // The part of the host before the suffix must contain no dot. For example,
                        // "api.example.com." matches because its prefix "api" has none, while
                        // "a.b.example.com." fails because its prefix "a.b" contains one.
                        if (prefixLength <= 0 || StringSearch.lastIndexOf(host, '.', prefixLength - 1, 4) == -1) {
                            matches = true;
                        }
                    }
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // A null host or session throws NullPointerException here.
        str.getClass();
        sSLSession.getClass();
        if (!hasMatchingUtf8Length(str)) {
            return false;
        }
        try {
            // Only the first peer certificate is checked. An unverified peer raises an
            // SSLException subclass, which makes the method return false.
            Certificate certificate = sSLSession.getPeerCertificates()[0];
            certificate.getClass();
            return matchesHostname(str, (X509Certificate) certificate);
        } catch (SSLException unused) {
            return false;
        }
    }
}
