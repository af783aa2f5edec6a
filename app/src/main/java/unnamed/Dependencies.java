package unnamed;

import android.content.Context;

/** What the catalogue loader needs: a context (assets, files directory) and the HTTP client. */
public final class Dependencies {
    public final Context context;
    public final HttpClient client;

    public Dependencies(Context context, HttpClient client) {
        this.context = context;
        this.client = client;
    }
}
