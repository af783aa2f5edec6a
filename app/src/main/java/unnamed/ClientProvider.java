package unnamed;

/** A source of the shared HTTP client (see HttpClientProvider.getHttpClient()). */
public interface ClientProvider {
}
