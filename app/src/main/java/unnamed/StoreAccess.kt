package unnamed

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.StorageConnection
import java.io.FileNotFoundException

/**
 * The parts of a DataStore the store's suspend blocks (StoreSuspendLambda) work with: the
 * connection to its file, the coordinator that versions it, and reading and writing its data.
 */
interface StoreAccess {
    val connection: Lazy<StorageConnection<Any?>>
    val coordinator: InterProcessCoordinator

    /** Writes value to the file and returns the new version; updateCache also caches it. */
    suspend fun writeData(value: Any?, updateCache: Boolean): Int

    /** The current data, read from the file unless the cache is up to date. */
    suspend fun readState(requireLock: Boolean): DataSnapshot
}

/** The version of the data the coordinator guards. */
suspend fun InterProcessCoordinator.currentVersion(): Int = getVersion()

/** A FileNotFoundException that also says whether the file's directory exists. */
fun parentDirectoryException(parent: String?, cause: FileNotFoundException): FileNotFoundException {
    val message = if (parent != null && !java.io.File(parent).isDirectory) {
        "${cause.message}: the parent directory $parent does not exist"
    } else {
        cause.message
    }
    return FileNotFoundException(message).apply { initCause(cause) }
}
