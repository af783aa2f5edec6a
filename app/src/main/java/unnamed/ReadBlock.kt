package unnamed

import androidx.datastore.core.ReadScope

/**
 * A block run inside a DataStore read scope. Kind 3 reads the data file's current contents; the
 * second argument is kept for the caller's use.
 */
class ReadBlock(private val kind: Int, private val state: Any?) : suspend (ReadScope<Any?>, Boolean) -> Any? {
    override suspend fun invoke(scope: ReadScope<Any?>, locked: Boolean): Any? =
        when (kind) {
            3 -> scope.readData()
            else -> throw IllegalArgumentException("Unknown read block kind $kind")
        }
}
