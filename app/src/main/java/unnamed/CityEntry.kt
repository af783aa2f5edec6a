package unnamed

/** One city of the catalogue, as read from its catalogue document. */
data class CityEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val mainCity: String?,
    @JvmField val operator: String?,
    @JvmField val country: String?,
    @JvmField val bounds: GeoBounds,
    @JvmField val centre: GeoPoint,
    @JvmField val stationCount: Int?,
    @JvmField val stationSamples: List<GeoPoint>,
    @JvmField val gbfsDiscoveryUrl: String,
    @JvmField val manifestUrl: String,
    @JvmField val dataSizeBytes: Long?,
    @JvmField val releaseTag: String?,
)
