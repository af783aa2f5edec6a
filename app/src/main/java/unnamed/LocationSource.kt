/*
 * Supplies the device position from LocationManager, either once through findLastLocation or
 * continuously through updates(). The one-shot path returns a cached fix up to 10 s old if its
 * accuracy is known and at most 100 m. Otherwise it listens on each enabled provider until the
 * first callback or the timeout, then falls back to the best last known fix up to 2 min old.
 * toSample stamps every fix on the elapsed-realtime clock, so ages are measured against
 * SystemClock.elapsedRealtime rather than wall time. isBetterFix ranks fixes for both
 * bestRecentFix and updates(), and every listener runs on the main looper.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import io.github.dorlaria.rouelibre.RoueLibreApplication
import java.time.Duration
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LocationSource(private val app: RoueLibreApplication) {

    /**
     * Example: with a 10 s duration and no callback, withTimeoutOrNull gives null and the fallback
     * applies, so a last known fix taken 90 s ago is returned and one taken 150 s ago is not.
     */
    suspend fun findLastLocation(duration: Duration): PositionFix? {
    val manager = app.getSystemService(LocationManager::class.java) ?: return null
    val cachedFix = bestRecentFix(CACHED_FIX_MAX_AGE)
    if (cachedFix != null && isUsableFix(cachedFix)) return cachedFix

    if (!hasLocationPermission()) return null

        val availableProviders = enabledProviders(manager)
            if (availableProviders.isEmpty()) return null

            val freshFix = withTimeoutOrNull(duration.toMillis()) {
            // settled guards the single resume, because callbacks already queued on the main
            // looper can still arrive after removeUpdates, and resuming a continuation twice
            // throws.
            suspendCancellableCoroutine { cont ->
            var settled = false

            fun settle(value: PositionFix?) {
                if (settled) return
                settled = true
                cont.resume(value)
            }

            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters the listener from every provider, not only the one that
                    // reported.
                    manager.removeUpdates(this)
                    settle(location.toSample())
                }
                override fun onProviderDisabled(provider: String) {}
                override fun onProviderEnabled(provider: String) {}
            }

            // A provider that rejects the request is skipped; if all of them do, nothing arrives
            // and the full duration passes before the fallback.
            availableProviders.forEach { provider ->
            try {
                @Suppress("DEPRECATION")
                manager.requestLocationUpdates(
                    provider,
                    RETRY_DELAY.toMillis(),
                    0f,
                    listener,
                    Looper.getMainLooper()
                )
            } catch (e: SecurityException) {
            } catch (e: IllegalArgumentException) {
            }
        }

            // On timeout withTimeoutOrNull cancels this coroutine, and this handler is what
            // unregisters the listener in that case.
            cont.invokeOnCancellation { manager.removeUpdates(listener) }
        }
        }

            return freshFix ?: bestRecentFix(MAX_STALE_AGE)
    }

    /**
     * A provider whose enabled check throws counts as disabled.
     */
    private fun enabledProviders(manager: LocationManager): List<String> =
            PROVIDERS.filter { provider ->
            runCatching { manager.isProviderEnabled(provider) }.getOrDefault(false)
        }

    fun isLocationEnabled(): Boolean {
        val manager = app.getSystemService(LocationManager::class.java) ?: return false
        return enabledProviders(manager).isNotEmpty()
    }

    fun hasLocationPermission(): Boolean =
            LOCATION_PERMISSIONS.any { p ->
            ContextCompat.checkSelfPermission(app, p) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Picks among the enabled providers' last known locations no older than maxAge, ranking by
     * accuracy first with unknown accuracy last, then by recency. Example: a GPS fix of 8 m taken
     * 30 s ago beats a network fix of 25 m taken 5 s ago.
     */
    private fun bestRecentFix(maxAge: Duration): PositionFix? {
    val manager = app.getSystemService(LocationManager::class.java) ?: return null
            if (!hasLocationPermission()) return null
            val now = SystemClock.elapsedRealtime()
            return PROVIDERS
            .mapNotNull { provider ->
            try {
                if (manager.isProviderEnabled(provider))
                @Suppress("DEPRECATION")
            manager.getLastKnownLocation(provider)
            else null
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        }
            .map { it.toSample() }
            .filter { now - it.takenAtMillis <= maxAge.toMillis() }
            .sortedWith(compareBy<PositionFix> { it.accuracyMeters ?: Double.MAX_VALUE }
            .thenByDescending { it.takenAtMillis })
            // keeps the candidate only when it beats the best fix picked so far
            .fold(null as PositionFix?) { best, fix -> if (isBetterFix(fix, best)) fix else best }
    }

    // ---- The API the screens and the app graph use, on top of findLastLocation.

    fun hasPermission(): Boolean = hasLocationPermission()

    fun hasEnabledProvider(): Boolean = isLocationEnabled()

    fun isEnabled(): Boolean = isLocationEnabled()

    /** A fix, waiting at most [wait] for a fresh one (see [findLastLocation]). */
    suspend fun lastLocation(wait: Duration): PositionFix? = findLastLocation(wait)

    suspend fun currentFix(wait: Duration): PositionFix? = findLastLocation(wait)

    suspend fun currentLocation(wait: Duration): PositionFix? = findLastLocation(wait)

    /**
     * Truncates wait to whole milliseconds.
     */
    suspend fun currentLocation(wait: kotlin.time.Duration): PositionFix? =
        findLastLocation(Duration.ofMillis(wait.inWholeMilliseconds))

    /** The current position, waiting up to [FRESH_FIX_TIMEOUT] for a fresh fix. */
    suspend fun currentLocation(): GeoPoint? = findLastLocation(FRESH_FIX_TIMEOUT)?.coordinates

    /**
     * Every new fix from the enabled providers while collected; ends at once without permission.
     * The last known good fix, when recent, comes first.
     */
    fun updates(): Flow<PositionFix> = callbackFlow {
        val manager = app.getSystemService(LocationManager::class.java)
        // Closing before returning ends collection at once, with no listener registered.
        if (manager == null || !hasLocationPermission()) {
            close()
            return@callbackFlow
        }
        // The cached fix is sent but not stored in best, so the first live fix is always emitted,
        // even if it is less accurate.
        bestRecentFix(MAX_STALE_AGE)?.let { trySend(it) }
        var best: PositionFix? = null
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                val fix = location.toSample()
                // A fix from a coarser provider does not replace a recent better one.
                if (isBetterFix(fix, best?.takeIf { SystemClock.elapsedRealtime() - it.takenAtMillis <= RETRY_DELAY.toMillis() })) {
                    best = fix
                    trySend(fix)
                }
            }
            override fun onProviderDisabled(provider: String) {}
            override fun onProviderEnabled(provider: String) {}
        }
        enabledProviders(manager).forEach { provider ->
            try {
                @Suppress("DEPRECATION")
                manager.requestLocationUpdates(provider, RETRY_DELAY.toMillis(), 0f, listener, Looper.getMainLooper())
            } catch (e: SecurityException) {
            } catch (e: IllegalArgumentException) {
            }
        }
        // Runs when collection stops, unregistering the listener from all providers.
        awaitClose { manager.removeUpdates(listener) }
    }

    /** A cached fix is used at once only when its accuracy is known and within [USABLE_ACCURACY_M]. */
    private fun isUsableFix(fix: PositionFix): Boolean {
        val accuracy = fix.accuracyMetres ?: return false
        // Example: 100 m passes and 100.5 m does not, so findLastLocation goes on past the cache.
        return accuracy <= USABLE_ACCURACY_M
    }

    /** Better: anything beats nothing, then a known accuracy beats an unknown one, then more accurate, then newer. */
    private fun isBetterFix(fix: PositionFix, best: PositionFix?): Boolean {
        if (best == null) return true
        val accuracy = fix.accuracyMetres
        val bestAccuracy = best.accuracyMetres
        // Example: 12 m against 12 m falls to else, and the newer fix wins; an unknown accuracy
        // against 50 m loses; an exact tie returns false, so the earlier candidate is kept.
        return when {
            accuracy == null && bestAccuracy != null -> false
            accuracy != null && bestAccuracy == null -> true
            accuracy != null && bestAccuracy != null && accuracy != bestAccuracy -> accuracy < bestAccuracy
            else -> fix.takenAtMillis > best.takenAtMillis
        }
    }

    companion object {
        /** The usual wait for "where am I now" requests. */
        @JvmField
        val Current: Duration = Duration.ofSeconds(10)

        /**
         * Current, DEFAULT and DEFAULT_REQUEST all equal the 10 s of FRESH_FIX_TIMEOUT.
         */
        @JvmField
        val DEFAULT: Duration = Duration.ofSeconds(10)

        @JvmField
        val DEFAULT_REQUEST: Duration = Duration.ofSeconds(10)

        private const val USABLE_ACCURACY_M = 100.0

        /** Builds a fix; Kotlin names the arguments, which the Java constructor cannot take. */
        private fun PositionFix(point: GeoPoint, accuracyMeters: Double?, takenAtMillis: Long, bearingDegrees: Double?): PositionFix =
            unnamed.PositionFix(point, accuracyMeters, takenAtMillis, bearingDegrees)

        @JvmField
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        /**
         * Order decides only exact ties in bestRecentFix, where the earlier provider wins.
         */
        val PROVIDERS = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )
        val MAX_STALE_AGE: Duration = Duration.ofMinutes(2)
        val CACHED_FIX_MAX_AGE: Duration = Duration.ofSeconds(10)
        val FRESH_FIX_TIMEOUT: Duration = Duration.ofSeconds(10)
        /**
         * Also the minimum update interval given to requestLocationUpdates, and the window in
         * which updates() keeps a better fix.
         */
        val RETRY_DELAY: Duration = Duration.ofSeconds(4)
        val SHORT_TIMEOUT: Duration = Duration.ofSeconds(2)
        /**
         * With NO_WAIT, withTimeoutOrNull returns null at once, so findLastLocation gives only the
         * cached or last known fix.
         */
        val NO_WAIT: Duration = Duration.ZERO

        fun Location.toSample(): PositionFix = PositionFix(
            point = GeoPoint(latitude, longitude),
            accuracyMeters = if (hasAccuracy()) accuracy.toDouble() else null,
            takenAtMillis = if (elapsedRealtimeNanos > 0) {
            elapsedRealtimeNanos / 1_000_000
        } else {
            // Without an elapsed-realtime stamp, the wall-clock age is subtracted from now:
            // elapsedRealtime at 500000 ms and a fix 1000 ms old by wall time give 499000.
            SystemClock.elapsedRealtime() - (System.currentTimeMillis() - time)
        },
            bearingDegrees = if (hasBearing()) bearing.toDouble() else null
        )
    }
}
