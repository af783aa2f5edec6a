package unnamed

/**
 * What the DataStore in-memory cache holds: nothing read yet (Initial), data (DataSnapshot), a
 * failed read (ReadFailure), a store that was closed and keeps its final state (ReadPending), or a
 * read that was cancelled (ReadCancelled). code is the version the state was read at.
 */
sealed class CacheState(@JvmField val code: Int)

object Initial : CacheState(-1)

/** Data read from the store: value, its hash at read time (to catch mutation) and version. */
open class DataSnapshot(
    @JvmField val value: Any?,
    @JvmField val storedHashCode: Int,
    version: Int,
) : CacheState(version) {
    fun checkHashCode() {
        check((value?.hashCode() ?: 0) == storedHashCode) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }
}

/** A read that failed; the next successful read replaces it. */
class ReadFailure(@JvmField val readException: Throwable, version: Int) : CacheState(version)

/** The store was closed; its state is final and never replaced. */
class ReadPending(@JvmField val finalException: Throwable) : CacheState(Int.MAX_VALUE)

/** A read that was cancelled before it finished. */
class ReadCancelled(@JvmField val cause: Throwable?) : CacheState(-1)

/** A data file that could not be read because it is corrupt (DataStore's own exception). */
typealias DataStoreException = androidx.datastore.core.CorruptionException
