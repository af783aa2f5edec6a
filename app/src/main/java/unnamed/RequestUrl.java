/*
 * Parses a request address with java.net.URI, accepting only an http or https scheme with a host,
 * and keeps the parsed text, the lower-cased scheme and the host. Equality and hashing go by the
 * text alone.
 */
package unnamed;

/** An http or https address of a request; parsing rejects anything else. */
public final class RequestUrl {
    public final String url;
    public final String scheme;
    public final String host;

    private RequestUrl(String url, String scheme, String host) {
        this.url = url;
        this.scheme = scheme;
        this.host = host;
    }

    /** Parses the address; throws IllegalArgumentException when it is not an http(s) URL. */
    public static RequestUrl parse(String url) {
        java.net.URI uri;
        try {
            uri = new java.net.URI(url.trim());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + url + "'");
        }
        String scheme = uri.getScheme();
        // A relative address such as "/x" has no scheme and "http:foo" has no host, so both throw.
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) || uri.getHost() == null) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + url + "'");
        }
        return new RequestUrl(uri.toString(), scheme.toLowerCase(java.util.Locale.ROOT), uri.getHost());
    }

    public boolean isHttps() {
        return "https".equals(scheme);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestUrl && ((RequestUrl) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
