/*
 * Keeps the merged bike fleet status for the current local snapshot and publishes it as a flow.
 * pullRemoteState reads the snapshot and merges in the fleet stored under its key,
 * applyRemoteChanges layers updates on top and saves them, and pushLocalState wipes both.
 * syncMutex serialises pushLocalState and applyRemoteChanges; lastKey records which snapshot the
 * state was built for.
 */
package unnamed

import java.util.LinkedHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StateSyncer (private val remote: UserPreferences, private val localStore: StatusSource) {

    private val syncMutex = Mutex()
    private val stateMutex = MutableStateFlow<BikeStatus?>(null)

    private var lastKey: String? = null

    /**
     * Each collector gets the current state, null included, then every later change.
     */
    val stateFlow = flow {
        emitAll(stateMutex)
    }

    suspend fun pushLocalState() {
        syncMutex.withLock {
            stateMutex.value = null
            lastKey = null
            remote.clearMeasuredFleet()
        }
    }

    suspend fun pullRemoteState(): StatusSnapshot? {
        val snapshot = localStore.current()
        if (snapshot == null) {
            stateMutex.value = null
            lastKey = null
            return null
        }
        val storedKey = snapshot.key
        // A matching key means this snapshot's merge is already in the state.
        if (lastKey == storedKey) return snapshot

        val stored = remote.loadMeasuredFleet(storedKey)
        val status = if (stored != null) {
            val local = snapshot.status
            val mergedHasMechanicalBikes = local.hasMechanicalBikes || stored.hasMechanicalBikes
            val mergedHasElectricBikes = local.hasElectricBikes || stored.hasElectricBikes
            // Stored entries replace local ones with the same key: local {A:1, B:2} and stored
            // {B:3} give {A:1, B:3}, in local order with new keys appended.
            val mergedStateMap = LinkedHashMap(local.fleet).apply {
                putAll(stored.fleet)
            }
            BikeStatus(mergedHasMechanicalBikes, mergedHasElectricBikes, mergedStateMap)
        } else {
            snapshot.status
        }
        stateMutex.value = status
        lastKey = snapshot.key
        return snapshot
    }

    suspend fun applyRemoteChanges(incoming: StatusUpdate) {
        // An update without changes leaves the stored state untouched
        if (incoming.changeCount == 0) return

        syncMutex.withLock {
            val snapshot = pullRemoteState() ?: return
            // pullRemoteState has just set or cleared the state; null leaves nothing to merge
            // onto.
            val current = stateMutex.value ?: return

            val mergedHasMechanicalBikes = current.hasMechanicalBikes || incoming.hasMechanicalBikes
            val mergedHasElectricBikes = current.hasElectricBikes || incoming.hasElectricBikes
            val mergedStateMap = LinkedHashMap(current.fleet).apply {
                putAll(incoming.fleet)
            }
            val merged = BikeStatus(mergedHasMechanicalBikes, mergedHasElectricBikes, mergedStateMap)

            // Published and saved under the snapshot's key only when the merge changes the state
            // by equals.
            if (merged != current) {
                stateMutex.value = merged
                remote.saveMeasuredFleet(snapshot.key, merged)
            }
        }
    }

}
