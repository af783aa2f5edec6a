// STAND-IN for the offline routing engine (BRouter, btools) behind DataStoreHandle.route: the
// engine is not served by any registry, so a route is the straight line between its two points at
// the travel mode's usual speed.
package unnamed

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The offline router of the active city. The routing engine cannot be had here, so a route is
 * the straight line between its two points, timed at the travel mode's usual speed; without
 * installed city data there is no route at all.
 */
class DataStoreHandle(private val datasets: CacheLocator) {

    suspend fun route(from: GeoPoint, to: GeoPoint, mode: TravelMode): RouteResult {
        if (datasets.activeName == null) {
            return RouteFailed(RoutingUnavailable)
        }
        val metres = distanceMetres(from, to)
        val seconds = (metres / speedMetresPerSecond(mode)).roundToLong()
        val geometry = listOf(from, to)
        return RouteFound(RouteLeg(mode, metres.roundToInt(), seconds, 0, geometry, listOf(0.0, 0.0)))
    }

    private fun speedMetresPerSecond(mode: TravelMode): Double =
        if (mode == TravelMode.Walking) WALKING_SPEED else CYCLING_SPEED

    companion object {
        /** About 5 km/h. */
        const val WALKING_SPEED = 1.4
        /** About 16 km/h. */
        const val CYCLING_SPEED = 4.4
        private const val EARTH_RADIUS = 6_371_000.0

        /** Great-circle distance (haversine). */
        fun distanceMetres(a: GeoPoint, b: GeoPoint): Double {
            val lat1 = Math.toRadians(a.latitude)
            val lat2 = Math.toRadians(b.latitude)
            val dLat = lat2 - lat1
            val dLon = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
            return 2 * EARTH_RADIUS * asin(sqrt(h))
        }
    }
}
