package unnamed

/** A point with the label shown for it, for example the user's position as "My position". */
data class NamedPoint(@JvmField val point: GeoPoint, @JvmField val label: String)
