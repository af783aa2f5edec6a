/*
 * Picks between a bike-share trip, a direct ride and a walk for a journey between two points,
 * using routes from dataSource. recommend first checks both ends against filter, then takes the
 * five nearest stations with bikes near the start and with docks near the end, routes the walking
 * legs concurrently and scores every origin–destination pair with a lower bound. pairCandidates
 * routes the sorted pairs in batches until no remaining bound can beat the best routed trip. Every
 * routed leg passes through applyTimeWindow, so durations are scaled by the pace factors in
 * timings before any comparison. When no bike trip can be offered, walkingFallback returns a walk
 * or a NoRecommendation with a reason.
 */
package unnamed

import kotlin.collections.ArrayDeque
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class RouteRanker(
    val dataSource: DataStoreHandle,
    val timings: Timings,
    val zone: SelectionResult?,
    val filter: GeoBounds?,
) {
    // Routes station pairs in parallel batches of up to 6, within a budget of
    // 12 routes. Candidates arrive sorted by their lower-bound score; once the
    // next lower bound can no longer beat the best routed trip, the rest of
    // the list is dominated and we stop.
    suspend fun pairCandidates(
        sorted: List<PairCandidate>,
    ): List<RankedCandidate> {
        // This is a budget of routing calls, not of results: pairs whose route fails still use up
        // budget. With 20 pending pairs, the first batch takes 6 and the second takes 6, so at
        // most 12 routes are requested.
        var expectedBatchSize = 12
        val result = ArrayList<RankedCandidate>()
        val pending = ArrayDeque(sorted)

        while (expectedBatchSize > 0 && pending.isNotEmpty()) {
            val batchSize = minOf(6, expectedBatchSize)

            val batch = mutableListOf<PairCandidate>()
            while (batch.size < batchSize && pending.isNotEmpty()) {
                val scoredResult = pending.first()

                // result only grows after a batch finishes, so this best value stays fixed while
                // one batch is filled. It is null before the first batch, which therefore takes
                // pairs without pruning.
                val bestScoredResult = result.minOfOrNull { it.totalDuration + it.penalty }

                if (bestScoredResult == null) {
                    batch.add(pending.removeFirst())
                    continue
                }

                // The input must be sorted ascending by lowerBoundSimpleScore. The first pair that
                // fails this test proves that all later pairs fail it too, so breaking here drops
                // the whole tail.
                if (scoredResult.lowerBoundSimpleScore < bestScoredResult) {
                    batch.add(pending.removeFirst())
                    continue
                }

                break
            }

            // An empty batch means the first pending pair was already dominated. Returning here
            // ends the search early.
            if (batch.isEmpty()) return result

            expectedBatchSize -= batch.size
            // All routes in a batch run concurrently, and the scope waits for all of them. A
            // RouteFailed gives null and is filtered out, so a batch can add fewer results than
            // its size.
            val scored = coroutineScope {
                batch.map { candidate ->
                    async {
                        when (
                            val ride = dataSource.route(
                                candidate.origin.station.location,
                                candidate.destination.station.location,
                                timings.cycling.mode,
                            )
                        ) {
                            is RouteFound -> RankedCandidate(candidate, applyTimeWindow(ride.leg))
                            is RouteFailed -> null
                        }
                    }
                }.awaitAll().filterNotNull()
            }

            result += scored
        }

        return result
    }

    suspend fun recommend(
        gate1: GeoPoint, gate2: GeoPoint,
        candidates: List<StationWithAvailability>,
    ): RecommendationResult {
        // A null or disabled filter lets every point through. Only an enabled filter that excludes
        // either end blocks the trip, and then no routing is done.
        val gated =
            if ((filter == null || !filter.isEnabled() || filter.contains(gate1)) &&
                (filter == null || !filter.isEnabled() || filter.contains(gate2))
            ) {
                null
            } else {
                NoRecommendation(OutsideServiceArea)
            }
        if (gated != null) return gated

        val walkAB = haversineM(gate1, gate2)

        // Stations with null or non-positive bikes are dropped as origins. For destinations the
        // same applies to docks, and each destination's atRisk is simply its dock count.
        val origins = topCandidates(
            candidates, gate1,
            { it.availability?.bikes },
            this::countAtRisk,
        )
        val destinations = topCandidates(
            candidates, gate2,
            { it.availability?.docks },
            { _, docks -> docks },
        )

        if (origins.isEmpty()) {
            val currentZone = zone
            val reason = if (currentZone != null) NoOriginStationsInZone(currentZone.name) else NoStationsNearOrigin
            return walkingFallback(gate1, gate2, reason, null)
        }
        if (destinations.isEmpty()) {
            return walkingFallback(gate1, gate2, NoStationsNearDestination, null)
        }

        // The direct walk is only worth routing when the trip is short.
        val withinWalkingRange = walkAB <= 3000.0
        // The direct walk and every station walk are routed at the same time. Legs that fail to
        // route are left out of the maps, so their stations are skipped below.
        val (walk, toOrigins, fromDestinations) = coroutineScope {
            val directWalk = async {
                if (withinWalkingRange) estimateWalk(gate1, gate2, TravelMode.Walking) else null
            }
            val originLegs = origins.map { origin ->
                async { origin to estimateWalk(gate1, origin.station.location, TravelMode.Walking) }
            }
            val destinationLegs = destinations.map { destination ->
                async { destination to estimateWalk(destination.station.location, gate2, TravelMode.Walking) }
            }
            Triple(
                directWalk.await(),
                originLegs.awaitAll().mapNotNull { (station, leg) -> leg?.let { station to it } }.toMap(),
                destinationLegs.awaitAll().mapNotNull { (station, leg) -> leg?.let { station to it } }.toMap(),
            )
        }

        val walkBounded = ArrayList<PairCandidate>()
        for (origin in origins) {
            val walkA = toOrigins[origin] ?: continue
            val arrival = walkA.duration.seconds

            val inner = ArrayList<PairCandidate>()
            for (destination in destinations) {
                // A pair whose two ends are the same station is never considered.
                if (destination.station.id == origin.station.id) continue
                val walkB = fromDestinations[destination] ?: continue
                // Straight-line ride at 7 m/s, scaled by the cycling pace factor.
                val bikeAC = (haversineM(origin.station.location, destination.station.location) /
                        (7.0 / timings.cycling.paceFactor)).toDuration(DurationUnit.SECONDS)
                // Example: 2100 m between stations with a paceFactor of 1.0 gives 300 s of riding.
                // With walks of 240 s and 180 s, the bound is 720 s before any risk penalties are
                // added.
                val lowerBikeABC = arrival + bikeAC + walkB.duration.seconds
                inner.add(
                    PairCandidate(
                        origin = origin,
                        destination = destination,
                        walkToOrigin = walkA,
                        walkFromDestination = walkB,
                        lowerBoundStationTotal = lowerBikeABC,
                        lowerBoundSimpleScore = lowerBikeABC +
                                (riskPenalty(origin.atRisk, arrival, timings) +
                                        riskPenalty(destination.atRisk, arrival + bikeAC, timings)),
                    )
                )
            }
            walkBounded.addAll(inner)
        }

        val sorted = walkBounded.sortedBy { it.lowerBoundSimpleScore }

        // This happens when every station walk failed to route or only same-station pairs existed.
        // A direct walk that was already routed is reused.
        if (sorted.isEmpty()) return walkingFallback(gate1, gate2, NoRouteFound, walk)

        // A pair whose walking-plus-straight-line bound already exceeds the routed direct walk
        // cannot beat walking. Because sorted is non-empty here, an empty selection can only come
        // from this filter, so walk is non-null at the checkNotNull.
        val selected = if (walk != null) {
            sorted.filter { candidate -> candidate.lowerBoundStationTotal <= walk.duration.seconds }
        } else {
            sorted
        }
        if (selected.isEmpty()) {
            return WalkRecommendation(checkNotNull(walk), WalkingFaster)
        }

        val batch = pairCandidates(selected)
        if (batch.isEmpty()) {
            return walkingFallback(gate1, gate2, NoRouteFound, walk)
        }
        // The trip is chosen by duration plus penalty, but it is compared with the walk below by
        // totalDuration alone.
        val summary = batch.minBy { it.totalDuration + it.penalty }

        // This runs when the trip was over 3000 m or the direct walk failed to route. Example:
        // 4000 m at 1.8 m/s with factor 1.0 gives about 2222 s. A bike trip of 2222 s or less
        // skips routing the walk; a longer one routes the walk and compares.
        val bestWalk: RouteLeg? = walk ?: run {
            // Straight-line walk at 1.8 m/s, scaled by the walking pace factor.
            val heavyTrigger = (walkAB / (1.8 / timings.walking.paceFactor)).toDuration(DurationUnit.SECONDS)
            if (summary.totalDuration <= heavyTrigger) {
                null
            } else {
                estimateWalk(gate1, gate2, TravelMode.Walking)
            }
        }

        if (bestWalk != null && bestWalk.duration.seconds < summary.totalDuration) {
            return WalkRecommendation(bestWalk, WalkingFaster)
        }

        return BikeRecommendation(summary)
    }

    // Direct route with the cycling profile's travel mode. When either end is
    // outside the service area the router is not called at all.
    suspend fun walkingRoute(a: GeoPoint, b: GeoPoint): RecommendationResult {
        val gated =
            if ((filter == null || !filter.isEnabled() || filter.contains(a)) &&
                (filter == null || !filter.isEnabled() || filter.contains(b))
            ) {
                null
            } else {
                NoRecommendation(OutsideServiceArea)
            }
        if (gated != null) return gated

        // RoutingUnavailable and OutOfCoverage are turned into their own reasons, and any other
        // failure becomes NoRouteFound.
        return when (val resolveRoute = dataSource.route(a, b, timings.cycling.mode)) {
            is RouteFound -> CyclingRoute(applyTimeWindow(resolveRoute.leg))
            is RouteFailed -> NoRecommendation(
                when (resolveRoute.failure) {
                    RoutingUnavailable -> ServiceUnavailable
                    OutOfCoverage -> OutsideServiceArea
                    else -> NoRouteFound
                }
            )
        }
    }

    // Walking recommendation used when no bike trip can be offered. A known
    // walk is reused; otherwise the walk is routed.
    suspend fun walkingFallback(
        from: GeoPoint,
        to: GeoPoint,
        reason: FallbackReason,
        walk: RouteLeg?,
    ): RecommendationResult {
        // A cancelled caller gets a CancellationException here, even when a walk is already known.
        coroutineContext.ensureActive()
        if (walk != null) return WalkRecommendation(walk, reason)

        // An unmapped failure keeps the caller's reason instead of NoRouteFound.
        return when (val resolveRoute = dataSource.route(from, to, TravelMode.Walking)) {
            is RouteFound -> WalkRecommendation(applyTimeWindow(resolveRoute.leg), reason)
            is RouteFailed -> NoRecommendation(
                when (resolveRoute.failure) {
                    RoutingUnavailable -> ServiceUnavailable
                    OutOfCoverage -> OutsideServiceArea
                    else -> reason
                }
            )
        }
    }

    /**
     * The profile argument is passed through unchanged. A failed route returns null, which callers
     * read as an unusable leg.
     */
    suspend fun estimateWalk(
        from: GeoPoint,
        to: GeoPoint,
        profile: TravelMode,
    ): RouteLeg? = when (val resolveRoute = dataSource.route(from, to, profile)) {
        is RouteFound -> applyTimeWindow(resolveRoute.leg)
        is RouteFailed -> null
    }

    /**
     * A leg's duration is multiplied by the pace factor that matches its mode: walking legs use
     * the walking factor and every other mode uses the cycling factor. Example: a 600 s walk with
     * a factor of 1.2 becomes 720 s.
     */
    fun applyTimeWindow(we: RouteLeg): RouteLeg =
        when (we.mode) {
            TravelMode.Walking -> we.copy(duration = we.duration * timings.walking.paceFactor)
            else -> we.copy(duration = we.duration * timings.cycling.paceFactor)
        }

    /** One entry for a journey: with one's own bike the ride goes straight there, otherwise stations are ranked. */
    suspend fun resolveRoute(
        from: GeoPoint,
        to: GeoPoint,
        candidates: List<StationWithAvailability>,
        ownBike: Boolean?,
    ): RecommendationResult = if (ownBike == true) walkingRoute(from, to) else recommend(from, to, candidates)

    /**
     * The bike count is returned unchanged as the origin's atRisk value; the station argument is
     * not read.
     */
    private fun countAtRisk(station: StationWithAvailability, available: Int): Int = available

    companion object {
        /**
         * Stations are scored against one gate. Entries whose tripsOf is null or at most zero are
         * removed, the rest are ordered by straight-line metres to the gate, and the nearest five
         * are kept. Ties keep their input order because sortedBy is stable.
         */
        fun topCandidates(
            raw: List<StationWithAvailability>,
            gate: GeoPoint,
            tripsOf: (StationWithAvailability) -> Int?,
            speedOf: (StationWithAvailability, Int) -> Int,
        ): List<CandidateStation> {
            return raw.mapNotNull { station ->
                val trips = tripsOf(station) ?: return@mapNotNull null
                if (trips <= 0) return@mapNotNull null
                CandidateStation(
                    station = station.station,
                    available = trips,
                    atRisk = speedOf(station, trips),
                    avgTripSecsPerLane = station.availability?.averageTripSecondsPerLane.orEmpty(),
                    distance = haversineM(gate, station.station.location),
                )
            }
                .sortedBy { it.distance }
                .take(5)
        }
    }
}
