package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.io.Closeable
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/** Small helpers shared by value classes: null-safe equality, closing, comparisons and distances. */
object ValueHelpers {
    /** Marks a freed slot in sparse arrays; put may reuse such a slot. */
    @JvmField
    val DELETED: Any = Any()

    /** Returned by a state update that must be retried; callers treat it like a suspension. */
    @JvmField
    val RETRY_MARKER: Any = Any()

    private const val EARTH_RADIUS_M = 6_371_008.8

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    /** Closes [closeable], attaching a failure of close to [cause] so the original stays the one thrown. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }

    /** A completed state is stored as is; there is no box to remove. */
    @JvmStatic
    fun unwrap(state: Any?): Any? = state

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun throwUninitialized(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")

    @JvmStatic
    fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)

    @JvmStatic
    fun compareInts(a: Int, b: Int): Int = a.compareTo(b)

    /** Great-circle distance in metres (haversine). */
    @JvmStatic
    fun distance(a: GeoPoint, b: GeoPoint): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
    }

    @JvmStatic
    fun distanceTo(a: GeoPoint, b: GeoPoint): Float = distance(a, b).toFloat()

    /** Runs [block] each time [lifecycle] reaches STARTED, cancelling it when it drops below. */
    suspend fun repeatWhileActive(lifecycle: Lifecycle, block: suspend () -> Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
    }

    suspend fun repeatWhileActive(owner: LifecycleOwner, block: suspend () -> Unit) =
        repeatWhileActive(owner.lifecycle, block)
}

/** Great-circle distance in metres between two points. */
fun haversineM(a: GeoPoint, b: GeoPoint): Double = ValueHelpers.distance(a, b)

/** Great-circle distance in metres between two points. */
fun distanceBetween(a: GeoPoint, b: GeoPoint): Double = ValueHelpers.distance(a, b)
