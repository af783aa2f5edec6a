/*
 * Tests how RouteRanker picks between walking, riding one's own bike and hiring a bike. It uses a
 * router that reads the city set as activeName on a CacheLocator, inside a fixed GeoBounds area.
 * Most stations sit on longitude 2.30, so distances between them differ only by latitude and each
 * pick can be read from the numbers. The assertions cover refusal outside the area, the nearest
 * usable stations, walking beating a short ride, the wanted bike kind, and the caps on kept
 * stations and routed pairs.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules RouteRanker ranks journeys by, on the (straight-line) router of an installed city. */
class RouteRankerTest {
    /**
     * activeName is set inside apply, before DataStoreHandle receives the locator, so the router
     * is built for "paris".
     */
    private val router = DataStoreHandle(CacheLocator(null, null).apply { activeName = "paris" })
    /**
     * The origin, the destination and every station used below lie within these numbers; the point
     * at latitude 45.0 lies south of the 48.7 edge.
     */
    private val area = GeoBounds(48.7, 2.2, 48.95, 2.5)
    /**
     * The third argument is null here; the zoned ranker further down passes a SelectionResult in
     * that place.
     */
    private val ranker = RouteRanker(router, Timings.DEFAULT, null, area)

    /**
     * The id doubles as the name and capacity is fixed at 20; the defaults give 5 bikes, no
     * e-bikes and 5 docks, so a station can both lend and take a bike unless a count is
     * overridden.
     */
    private fun station(id: String, lat: Double, lon: Double, bikes: Int = 5, ebikes: Int = 0, docks: Int = 5) =
        StationWithAvailability(StationDetails(id, id, GeoPoint(lat, lon), 20, null), StationAvailability(bikes, ebikes, docks, null), null)

    /**
     * Origin and destination lie 0.08° of latitude apart on one meridian (about 8.9 km), a trip
     * long enough for a bike to beat walking.
     */
    private val origin = GeoPoint(48.80, 2.30)
    private val destination = GeoPoint(48.88, 2.30)

    @Test
    fun outsideTheServiceAreaNothingIsRouted() = runBlocking {
        val far = GeoPoint(45.0, 2.3)
        assertEquals(NoRecommendation(OutsideServiceArea), ranker.recommend(origin, far, listOf(station("a", 48.80, 2.30))))
        // resolveRoute checks the area as well, even with no stations and the last flag true.
        assertEquals(NoRecommendation(OutsideServiceArea), ranker.resolveRoute(far, destination, emptyList(), true))
    }

    @Test
    fun ownBikeRidesStraightThereAndLongTripsTakeTheNearestStations() = runBlocking {
        // With the last flag true and no stations, the result is a direct CyclingRoute.
        val own = ranker.resolveRoute(origin, destination, emptyList(), true) as CyclingRoute
        assertEquals(TravelMode.Cycling, own.ride.mode)

        // "empty-a" lies closer to the origin than "near-a" but has no bikes, and "full-b" lies
        // closer to the destination than "near-b" but has no docks, so both must be skipped;
        // "far-a" loses on distance alone.
        val stations = listOf(
            station("near-a", 48.801, 2.30), station("empty-a", 48.8002, 2.30, bikes = 0),
            station("far-a", 48.81, 2.30), station("near-b", 48.879, 2.30), station("full-b", 48.8798, 2.30, docks = 0),
        )
        val trip = (ranker.recommend(origin, destination, stations) as BikeRecommendation).trip
        assertEquals("near-a", trip.candidate.origin.station.id)
        assertEquals("near-b", trip.candidate.destination.station.id)
        // The leg durations are whole seconds, so the total is the plain sum of walk, ride and
        // walk.
        assertEquals(trip.candidate.walkToOrigin.duration + trip.ride.duration + trip.candidate.walkFromDestination.duration, trip.totalDuration.inWholeSeconds)
    }

    @Test
    fun walkingBeatsAShortBikeTrip() = runBlocking {
        // a and b lie 0.002° apart (about 220 m), and each station sits beyond one end, so
        // reaching a station and riding takes longer than walking straight there.
        val a = GeoPoint(48.850, 2.350)
        val b = GeoPoint(48.852, 2.350)
        val result = ranker.recommend(a, b, listOf(station("s1", 48.849, 2.350), station("s2", 48.853, 2.350)))
        assertEquals(WalkingFaster, (result as WalkRecommendation).reason)
        assertEquals(TravelMode.Walking, result.walk.mode)
    }

    @Test
    fun theWantedBikeKindPicksTheStartStation() = runBlocking {
        // The mechanical-only station is the nearer one (0.001° from the origin) and the
        // e-bike-only one is farther (0.005°), so only the wanted kind can make the farther one
        // win.
        val stations = listOf(
            station("mechanical", 48.801, 2.30, bikes = 5, ebikes = 0),
            station("electric", 48.805, 2.30, bikes = 0, ebikes = 4),
            station("dest", 48.879, 2.30),
        )
        // Each station passes through withBikesOf(kind) before ranking. TWO picks "electric",
        // while ONE and null both pick the nearer "mechanical".
        fun startFor(kind: BikeMode?) = runBlocking {
            val result = ranker.recommend(origin, destination, stations.map { it.withBikesOf(kind) })
            (result as BikeRecommendation).trip.candidate.origin.station.id
        }
        assertEquals("electric", startFor(BikeMode.TWO))
        assertEquals("mechanical", startFor(BikeMode.ONE))
        assertEquals("mechanical", startFor(null))
        // With "electric" filtered out, no origin station has the selected kind, so a walk comes
        // back, with the mode's string as the reason.
        val zoned = RouteRanker(router, Timings.DEFAULT, SelectionResult(BikeMode.TWO, listOf("ebike")), area)
        val none = zoned.recommend(origin, destination, stations.map { it.withBikesOf(BikeMode.TWO) }.filter { it.station.id != "electric" })
        assertEquals(NoOriginStationsInZone(BikeMode.TWO.toString()), (none as WalkRecommendation).reason)
    }

    @Test
    fun atMostFiveStationsEachSideTwelveRoutesAndBoundsPruneTheRest() = runBlocking {
        // Eight stations run north of the origin, 0.001° apart.
        val many = (0 until 8).map { station("o$it", 48.80 + it * 0.001, 2.30) }
        // Only 5 of the 8 are kept.
        assertEquals(5, RouteRanker.topCandidates(many, origin, { it.availability?.bikes }, { _, n -> n }).size)

        // Each pair gets zero-length walks and its bound twice. The origin station cycles through
        // the eight by i % 8, and every destination gets its own id.
        fun pairs(bounds: List<Duration>) = bounds.mapIndexed { i, bound ->
            val o = CandidateStation(many[i % 8].station, 5, 5, emptyList(), 0.0)
            val d = CandidateStation(StationDetails("d$i", "d", GeoPoint(48.88, 2.30), 20, null), 5, 5, emptyList(), 0.0)
            val walk = RouteLeg(TravelMode.Walking, 0, 0L, 0, emptyList<GeoPoint>(), emptyList<Double>())
            PairCandidate(o, d, walk, walk, bound, bound)
        }
        // Every bound under the routed trips: two batches of 6, then the budget is spent.
        assertEquals(12, ranker.pairCandidates(pairs(List(25) { Duration.ZERO })).size)
        // Bounds above the best routed trip stop after the first batch.
        assertEquals(6, ranker.pairCandidates(pairs(List(6) { Duration.ZERO } + List(6) { 100.hours })).size)
    }
}
