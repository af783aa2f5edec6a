package unnamed

/** An address search result. */
typealias Address = HybridCacheEntry
