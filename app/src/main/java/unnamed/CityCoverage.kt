package unnamed

import java.io.File

/** The area the current city's data covers, as the station list checks a place against it. */
val CurrentCityInfo.plan: GeoBounds? get() = bounds

/** Whether the area can be checked at all. */
fun GeoBounds.isActive(): Boolean = isValid()

fun GeoBounds.covers(point: GeoPoint): Boolean = contains(point)

/** The bike-share network of the current city, as messages name it. */
val CurrentCityInfo.network: NetworkName get() = NetworkName(name, null)

/** A network's name and, when it differs, its city's. */
data class NetworkName(val name: String, val city: String?)

/** How many kinds of dataset are installed for the city [cityId]. */
fun CacheLocator.count(cityId: String): Int {
    if (!CacheLocator.isValidName(cityId)) return 0
    val city = File(File(context.filesDir, "datasets"), cityId)
    return CacheKey.entries.count { kind -> File(city, kind.directoryName).list()?.isNotEmpty() == true }
}

/** The middle of the current city's area, the fallback position when the user's is unknown. */
val CurrentCityInfo.center: CityCentre?
    get() = bounds?.let { CityCentre(GeoPoint((it.minLatitude + it.maxLatitude) / 2.0, (it.minLongitude + it.maxLongitude) / 2.0)) }

/** A point standing for a whole city. */
data class CityCentre(val point: GeoPoint)
