/*
 * Holds one cache state in a MutableStateFlow that starts at Initial. collectUpdates streams each
 * value to a collector and never returns, getCurrentValue reads the latest one, and tryUpdate
 * replaces it under fixed rules.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateUpdater {
    private val store: MutableStateFlow<Any>

    // Starts, as the other constructor does, on Initial: the store holds only cache states.
    constructor(size: Int) {
        store = MutableStateFlow<Any>(Initial)
    }

    constructor() {
        store = MutableStateFlow<Any>(Initial)
    }

    suspend fun collectUpdates(collector: FlowCollector<Any>): Nothing =
        store.collect(collector)

    fun getCurrentValue(): CacheState {
        return store.value as CacheState
    }

    /**
     * Retries compareAndSet until it wins. Initial and failure states take code, pending reads
     * stay unchanged, and a snapshot changes only for a higher code. A cancelled read throws
     * IllegalStateException.
     */
    fun tryUpdate(code: CacheState) {
        while (true) {
            val current = store.value as CacheState
            val update =
                when (current) {
                    is ReadFailure,
                    Initial -> code
                    is ReadPending -> current
                    is ReadCancelled -> {
                        error(
                            "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    is DataSnapshot -> {
                        if (code.code > current.code) {
                            code
                        } else {
                            current
                        }
                    }
                }

            if (store.compareAndSet(current, update)) {
                break
            }
        }
    }
}
