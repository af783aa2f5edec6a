/*
 * Loads each station entry in turn on the source's dispatcher and adds every non-null result to
 * store.items under its id.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class EntryCollectorSuspend(
        val entries: List<StationDetails>,
        val store: Store
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (entry in entries) {
            val item = loadEntry(entry)

            if (item != null) {
                // Swaps in a new map copy rather than mutating the old one, so collectors of the
                // flow see a new value, and a repeated id overwrites the earlier item.
                store.items.update { previous ->
                    if (previous.isEmpty())
                        Collections.singletonMap(entry.id, item)
                    else
                        LinkedHashMap(previous).apply { this[entry.id] = item }
                }
            }
        }
    }

    private suspend fun loadEntry(entry: StationDetails): StoredItem<*>? =
            withContext(store.source.dispatcher, UiTaskCoroutine(store.source, entry.position, null, 0))
}
