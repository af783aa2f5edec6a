/*
 * Debounces a flow with a timeout chosen per value: a value is emitted only if no newer one
 * arrives within its own timeout, and a timeout of zero emits it at once. Upstream is collected
 * into a rendezvous channel, and the loop selects between that channel and the pending value's
 * timeout. Null elements travel boxed as NULL_VALUE. On completion the pending value is emitted
 * before the flow ends, and an upstream failure is rethrown.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

// Stands in for a null element while it travels through the channel
private val NULL_VALUE = Any()

// Marks that the upstream flow has completed
private val DONE = Any()

@Suppress("UNCHECKED_CAST")
private fun <T> unbox(value: Any?): T = (if (value === NULL_VALUE) null else value) as T

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.debounce(timeoutMillis: (T) -> Long): Flow<T> = flow {
    coroutineScope {
        // Capacity 0 makes the producer suspend on each send until the loop receives it.
        val values = produce(capacity = 0) {
            this@debounce.collect { value -> send(value ?: NULL_VALUE) }
        }
        // Null here means nothing is pending; a real null element is held as NULL_VALUE, so the
        // two cases stay distinct.
        var lastValue: Any? = null
        while (lastValue !== DONE) {
            var timeout = 0L
            if (lastValue != null) {
                timeout = timeoutMillis(unbox(lastValue))
                require(timeout >= 0L) { "Debounce timeout should not be negative" }
                if (timeout == 0L) {
                    emit(unbox(lastValue))
                    lastValue = null
                }
            }
            select<Unit> {
                if (lastValue != null) {
                    onTimeout(timeout) {
                        emit(unbox(lastValue))
                        lastValue = null
                    }
                }
                values.onReceiveCatching { result ->
                    lastValue = if (result.isClosed) {
                        // An upstream failure is rethrown here. A normal close emits the
                        // pending value, then yields DONE.
                        result.exceptionOrNull()?.let { throw it }
                        if (lastValue != null) emit(unbox(lastValue))
                        DONE
                    } else {
                        result.getOrThrow()
                    }
                }
            }
        }
    }
}
