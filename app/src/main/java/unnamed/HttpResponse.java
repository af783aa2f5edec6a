package unnamed;

/**
 * The response HttpCall.execute hands back; the same thing as Response under the name some
 * callers use.
 */
public class HttpResponse extends Response {
    public HttpResponse(okhttp3.Response raw) {
        super(raw);
    }
}
