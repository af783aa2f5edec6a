package unnamed

/**
 * What the dataset list shows: one entry per dataset kind, the kinds selected for download (null
 * while nothing was offered) and whether downloads may use mobile data.
 */
data class DatasetListState(
    @JvmField val entries: List<DatasetEntry>,
    @JvmField val selection: Set<CacheKey>?,
    @JvmField val allowMobileData: Boolean,
    @JvmField val busy: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val openDownloads: Boolean = false,
) {
    fun selectedItems(): List<DatasetEntry> = entries.filter { selection?.contains(it.kind) == true }
}
