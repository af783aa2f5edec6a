package unnamed;

/** A request for one piece of data: what and from where. */
public class DataRequest {
    public final String key;
    public final String url;

    public DataRequest(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
