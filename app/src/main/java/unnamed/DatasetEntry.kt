package unnamed

/** One kind of offline data on the dataset list, with what is installed of it (null when nothing). */
data class DatasetEntry(@JvmField val kind: CacheKey, @JvmField val installed: InstalledDataset?)
