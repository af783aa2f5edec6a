package unnamed

/** A dataset action waiting for the user's answer to a dialog: the kind it applies to and whether it deletes. */
data class PendingOperation(@JvmField val kind: CacheKey, @JvmField val delete: Boolean)
