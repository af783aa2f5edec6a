package unnamed

/** The kinds of offline data a city can have installed: the dataset kinds. */
typealias DataKind = CacheKey
