/*
 * Builds a SearchSnapshot by starting from the payload that source.fetch(true) returns, running
 * each queued handler with a collector that may replace that payload, then clearing the queue and
 * locking the payload before hashing it; a null payload hashes to 0.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CitySearchFlow(
    private val source: CitySearchSource,
    private val queue: HandlerQueue,
) : suspend () -> SearchSnapshot {
    override suspend fun invoke(): SearchSnapshot {
        val mutex = Mutex()
        var finished = false
        var payload: Any? = source.fetch(true).payload

        val collector = object : ObserverCollector {
            override suspend fun emit(value: Any?) {
                mutex.withLock {
                    if (!finished) payload = value
                }
            }
        }

        queue.handlers?.forEach {
            it(collector)
        }
        // Each queued handler runs at most once, because a later invoke finds the queue empty.
        queue.handlers = null
        // Stops late updates from replacing the payload.
        mutex.withLock { finished = true }

        val result = payload
        val hash = result?.hashCode() ?: 0
        return SearchSnapshot(result, hash, source.clock().delayTicks())
    }
}
