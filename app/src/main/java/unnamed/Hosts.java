package unnamed;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Locale;
import java.util.regex.Pattern;

/** Host names and IP literals in the canonical form TLS host checks compare. */
public final class Hosts {
    /** Text that looks like an IPv6 or IPv4 literal. */
    public static final HostPattern IP_ADDRESS_PATTERN = new HostPattern("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private Hosts() {
    }

    /**
     * IP literals as their standard address text (IPv6 without brackets), host names as lower-case
     * ASCII (IDN). Null when host is neither.
     */
    public static String canonicalize(String host) {
        if (host.contains(":")) {
            String literal = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
            try {
                return InetAddress.getByName(literal).getHostAddress();
            } catch (Exception e) {
                return null;
            }
        }
        if (IP_ADDRESS_PATTERN.nativePattern.matcher(host).matches()) {
            try {
                return InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                return null;
            }
        }
        try {
            String ascii = IDN.toASCII(host).toLowerCase(Locale.US);
            return ascii.isEmpty() ? null : ascii;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A compiled pattern. */
    public static final class HostPattern {
        public final Pattern nativePattern;

        public HostPattern(String pattern) {
            this.nativePattern = Pattern.compile(pattern);
        }
    }
}
