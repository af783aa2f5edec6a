package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A snapshot of something being looked up. A store's snapshot (from CitySearchFlow) carries the
 * value (payload), its hash when it was read and the store's version. A search screen's snapshot
 * carries the query, the results found so far, whether a search is running and whether the search
 * index is ready.
 */
public class SearchSnapshot {
    public final Object payload;
    public final int hash;
    public final int version;
    public final String query;
    public final List results;
    public final boolean searching;
    public final boolean indexReady;
    /** Why the last search failed, or null. */
    public SearchError error;

    public SearchSnapshot(Object payload, int hash, int version) {
        this.payload = payload;
        this.hash = hash;
        this.version = version;
        this.query = "";
        this.results = Collections.emptyList();
        this.searching = false;
        this.indexReady = true;
    }

    public SearchSnapshot(String query, List results, boolean searching, boolean indexReady) {
        this.payload = results;
        this.hash = results.hashCode();
        this.version = 0;
        this.query = query;
        this.results = results;
        this.searching = searching;
        this.indexReady = indexReady;
    }
}
