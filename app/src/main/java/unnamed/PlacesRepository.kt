package unnamed

/**
 * Places a journey can start from: the user's position, or an address found by reverse
 * geocoding a point on the map.
 */
class PlacesRepository internal constructor(
    private val addresses: AddressIndex,
    @JvmField val location: LocationSource,
) {

    /** The nearest known address of point, or null when the address data is not installed. */
    internal suspend fun addressAt(point: GeoPoint): HybridCacheEntry? {
        val info = addresses.getIndex() ?: return null
        return AddressIndex.findNearest(info, point)
    }
}
