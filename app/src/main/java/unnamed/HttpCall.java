package unnamed;

import java.io.IOException;

import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * One HTTP exchange: the request (a {@link MultiStateHolder} built from a {@link RequestBuilder}:
 * URL, method and headers) sent with the app's client.
 */
public final class HttpCall {
    public final HttpClient client;
    public final MultiStateHolder request;
    public final EventListener eventListener = EventListener.NONE;

    public HttpCall(HttpClient client, MultiStateHolder request) {
        this.client = client;
        this.request = request;
    }

    /** A call of a request built by HttpRequest. */
    public HttpCall(HttpClient client, HttpRequest request) {
        this(client, request.request);
    }

    /** The request as OkHttp sends it; a request without a method is a GET. */
    public Request toRequest() {
        RequestUrl url = (RequestUrl) request.first;
        String method = request.second instanceof String ? (String) request.second : "GET";
        Headers.Builder headers = new Headers.Builder();
        if (request.third instanceof HeaderList) {
            HeaderList list = (HeaderList) request.third;
            for (int i = 0; i < list.size(); i++) {
                headers.add(list.name(i), list.value(i));
            }
        }
        return new Request.Builder().url(url.url).headers(headers.build()).method(method, null).build();
    }

    /** Sends the request and waits for the response; the caller closes it. */
    public HttpResponse execute() throws IOException {
        return new HttpResponse(client.newCall(toRequest()).execute());
    }
}
