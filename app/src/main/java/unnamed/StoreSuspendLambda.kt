/*
 * One suspending block class does three store jobs, picked by caseIndex. Case 0 reads the data and
 * version at start, case 1 runs an update transform, and case 2 writes a value to a file. Each
 * public constructor fixes the case and places its arguments into the three Any? fields, which
 * invoke casts back by case.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class StoreSuspendLambda private constructor(
    private val caseIndex: Int,
    private val secondArg: Any?,
    private val firstArg: Any?,
    private val thirdArg: Any?,
) : suspend () -> Any? {

    constructor(target: File, value: Any?) : this(2, target, null, value)

    /**
     * Case 1: the owner goes in secondArg, the caller's context in firstArg and the transform in
     * thirdArg.
     */
    constructor(
        owner: StoreAccess,
        callerContext: CoroutineContext,
        transform: suspend (Any?) -> Any?,
    ) : this(1, owner, callerContext, transform)

    /**
     * Case 0: the owner goes in secondArg, the state cell in firstArg and the counter in thirdArg.
     */
    constructor(state: StateCell, owner: StoreAccess, counter: Counter) : this(0, owner, state, counter)

    override suspend fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Reads the data and its version; a corrupt store is overwritten with the held value.
                val counter = thirdArg as Counter
                val state = firstArg as StateCell
                val owner = secondArg as StoreAccess
                try {
                    state.value = owner.connection.value.readScope(ReadBlock(3, null))
                    counter.value = owner.coordinator.currentVersion()
                } catch (e: DataStoreException) {
                    // state.value still holds what it had before the failed read, and the version
                    // that writeData returns becomes the counter.
                    counter.value = owner.writeData(state.value, true)
                }
                return kotlin.Unit
            }
            1 -> {
                // Applies the transform to the current data and writes the result when it changed.
                val owner = secondArg as StoreAccess
                val callerContext = firstArg as CoroutineContext
                @Suppress("UNCHECKED_CAST")
                val transform = thirdArg as suspend (Any?) -> Any?
                val data: DataSnapshot = owner.readState(true)
                val newData = withContext(callerContext) { transform(data.value) }
                val current = data.value
                // storedHashCode was taken when the snapshot was read, with null counting as 0. A
                // different hash now means the object changed in place during the transform.
                if ((current?.hashCode() ?: 0) != data.storedHashCode) {
                    error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                }
                // An equal result skips the write, but newData is still returned.
                if (current != newData) {
                    owner.writeData(newData, true)
                }
                return newData
            }
            else -> {
                // Writes the value to the file and syncs it to disk.
                val file: File = secondArg as File
                val output: FileOutputStream
                try {
                    output = FileOutputStream(file)
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) {
                        parentDirectoryException(file.parent, e)
                    } else e
                }
                try {
                    output.use {
                        // The wrapper keeps the serializer from closing the stream, so sync below
                        // still has an open descriptor; use closes it afterward.
                        StoreSerializer.write(thirdArg, NonClosingOutputStream(it))
                        it.fd.sync()
                    }
                    return kotlin.Unit
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) {
                        parentDirectoryException(file.parent, e)
                    } else e
                }
            }
        }
    }
}
