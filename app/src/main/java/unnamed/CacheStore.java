package unnamed;

/** Keeps search results between screens. */
public interface CacheStore {
}
