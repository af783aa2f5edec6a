package unnamed;

/** An HTTP request built from a RequestBuilder: method, address, headers and tags. */
public final class HttpRequest {
    public final MultiStateHolder request;

    public HttpRequest(RequestBuilder builder) {
        this.request = new MultiStateHolder(builder);
    }

    @Override
    public String toString() {
        return request.toString();
    }
}
