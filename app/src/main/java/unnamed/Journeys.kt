package unnamed

import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** How a leg is travelled; the router picks its profile from it. */
enum class TravelMode { Walking, Cycling, ElectricCycling }

/** Pace of one travel mode: the mode routed, and a factor applied to router durations (1.0 = as routed). */
data class ModeTiming(val mode: TravelMode, val paceFactor: Double)

/** Paces of the journey planner: walking legs and riding legs. */
data class Timings(val walking: ModeTiming, val cycling: ModeTiming) {
    companion object {
        @JvmField
        val DEFAULT = Timings(ModeTiming(TravelMode.Walking, 1.0), ModeTiming(TravelMode.Cycling, 1.0))
    }
}

/** Answer of the router for one pair of points. */
sealed interface RouteResult

data class RouteFound(val leg: RouteLeg) : RouteResult

data class RouteFailed(val failure: RoutingFailure) : RouteResult

/** Why the router gave no route. */
sealed interface RoutingFailure

/** No routing data is installed or the router cannot run. */
object RoutingUnavailable : RoutingFailure

/** A point lies outside the routing data. */
object OutOfCoverage : RoutingFailure

/** Both points are covered but no path joins them. */
object NoPath : RoutingFailure

/** Why the planner recommends walking, or nothing. */
sealed interface FallbackReason

object OutsideServiceArea : FallbackReason
object NoStationsNearOrigin : FallbackReason
object NoStationsNearDestination : FallbackReason
data class NoOriginStationsInZone(val zoneName: String) : FallbackReason
object NoRouteFound : FallbackReason
object WalkingFaster : FallbackReason
object ServiceUnavailable : FallbackReason

/** What the planner recommends for a journey. */
sealed interface RecommendationResult

/** Ride a shared bike: walk to the pick-up station, ride, walk from the drop-off station. */
data class BikeRecommendation(val trip: RankedCandidate) : RecommendationResult

/** Walk the whole way, and why. */
data class WalkRecommendation(val walk: RouteLeg, val reason: FallbackReason) : RecommendationResult

/** Ride one's own bike the whole way. */
data class CyclingRoute(val ride: RouteLeg) : RecommendationResult

/** Nothing can be recommended, and why. */
data class NoRecommendation(val reason: FallbackReason) : RecommendationResult

/** A station near one end of the journey with [available] bikes (or docks) at [distance] metres. */
data class CandidateStation(
    val station: StationDetails,
    val available: Int,
    val atRisk: Int,
    val avgTripSecsPerLane: List<Int>,
    val distance: Double,
)

/**
 * A pick-up/drop-off pair with its walking legs and two lower bounds: the trip time with a
 * straight-line ride, and that time plus the risk penalties (the ranking score).
 */
data class PairCandidate(
    val origin: CandidateStation,
    val destination: CandidateStation,
    val walkToOrigin: RouteLeg,
    val walkFromDestination: RouteLeg,
    val lowerBoundStationTotal: Duration,
    val lowerBoundSimpleScore: Duration,
)

/** A pair with its routed ride: the whole trip time, and the risk penalty of its two stations. */
data class RankedCandidate(val candidate: PairCandidate, val ride: RouteLeg) {
    val totalDuration: Duration
        get() = candidate.walkToOrigin.duration.seconds + ride.duration.seconds + candidate.walkFromDestination.duration.seconds

    val penalty: Duration
        get() = candidate.lowerBoundSimpleScore - candidate.lowerBoundStationTotal
}

/** A saved bike choice of the user and the fleet's vehicle types it applies to. */
data class SelectionResult(val mode: BikeMode, val entries: List<String>) {
    /** The name of the choice, shown when no station of that kind is near. */
    val name: String get() = mode.toString()
}

/** State of a journey selection: the recommendation once computed, and whether it is running. */
data class SelectionState(
    val result: RecommendationResult?,
    val loading: Boolean,
    val locationKnown: Boolean,
)

/**
 * Extra time counted against a station that may run out before the user gets there: nothing with
 * [SAFE_COUNT] or more bikes (docks), otherwise two minutes for each missing one, growing with
 * the time it takes to get there (doubled after 15 minutes) and scaled by the walking pace.
 */
fun riskPenalty(atRisk: Int, arrival: Duration, timings: Timings): Duration {
    if (atRisk >= SAFE_COUNT) return Duration.ZERO
    val missing = SAFE_COUNT - atRisk.coerceAtLeast(0)
    val growth = 1.0 + arrival.inWholeSeconds / 15.minutes.inWholeSeconds.toDouble()
    return (2.minutes * missing) * growth * timings.walking.paceFactor
}

private const val SAFE_COUNT = 3

/** A copy of the leg with its duration (seconds) replaced; lists are shared. */
fun RouteLeg.copy(duration: Double): RouteLeg = RouteLeg.withDuration(this, duration.roundToLong())
