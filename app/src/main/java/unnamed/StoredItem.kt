package unnamed

/**
 * A record found in local storage for a place: its id, the stored details, where it is, and the
 * texts screens show for it ([title], [detail], and [value] with its optional [reference]).
 */
data class StoredItem<T>(
    @JvmField val id: Long,
    @JvmField val details: T,
    @JvmField val location: GeoPoint? = null,
    @JvmField val title: String? = null,
    @JvmField val detail: String? = null,
    @JvmField val reference: String? = null,
    @JvmField val value: String? = null,
)
