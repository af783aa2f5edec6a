package unnamed

/** A station shown in a list with its distance from the user, in metres when known. */
data class ItemRecord(@JvmField val item: Station2, @JvmField val distanceMeters: Float?)
