package unnamed;

/** Gives the key a cached search result is stored under. */
public interface CacheKeyProvider extends Dependency {
}
