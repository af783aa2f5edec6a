package unnamed

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * The app's preferences store. Reading and writing are AndroidX DataStore's; this class also keeps
 * the last state read ([cache]) and a queue of updates ([actor]) for the app's hand-written store
 * bodies. [storage] gives the file: a File, or a function returning one (its name must end in
 * ".preferences_pb").
 */
class DataStoreImpl(
    @JvmField val storage: Any?,
    @JvmField val initializers: List<*>?,
    @JvmField val serializer: Any?,
    @JvmField val owner: Any?,
) : DataStore<Preferences> {
    @JvmField val scope: CoroutineScope = LaunchedJob(null)
    @JvmField val cache = Cache()
    @JvmField val actor = Actor(this)
    private val collectors = AtomicInteger()

    private val delegate: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create(
            migrations = initializers.orEmpty().filterIsInstance<DataMigration<Preferences>>(),
            scope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ) { fileOf(storage) }
    }

    override val data: Flow<Preferences>
        get() = delegate.data.onEach { cache.publish(it) }

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        delegate.updateData(transform).also { cache.publish(it) }

    /** Called when a collector of the data stops. */
    fun collectorStopped() {
        collectors.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    /** The last state read: uninitialized, then the value with a version that grows on each change. */
    class Cache {
        @JvmField val stateFlow = MutableStateFlow<Any?>(UninitializedState.INSTANCE)

        fun currentState(): Any? = stateFlow.value

        fun publish(value: Preferences) {
            val current = stateFlow.value
            if (current is DataState && current.value == value) return
            stateFlow.value = DataState(value, if (current is DataState) current.version + 1 else 0)
        }
    }

    /** The queue of updates: each message's transform is applied to the last value and written. */
    class Actor(private val store: DataStoreImpl) {
        @JvmField val channel = MessageChannel()
        @JvmField val counter = Holder(0, AtomicInteger())
        @JvmField val scope: CoroutineScope = LaunchedJob(null)

        /** Applies every queued update in order, answering each message's deferred. */
        fun drain() {
            val pending = counter.value as AtomicInteger
            while (true) {
                val message = channel.poll() as UpdateMessage? ?: break
                val ack = message.ack as? CompletableDeferred<Any?>
                try {
                    val current = (store.cache.currentState() as? DataState)?.value
                    val next = message.transform.invoke(current, null) as Preferences
                    val written = runBlocking { store.updateData { next } }
                    ack?.complete(written)
                } catch (e: Throwable) {
                    ack?.completeExceptionally(e)
                }
                if (pending.decrementAndGet() == 0) break
            }
        }
    }

    private companion object {
        fun fileOf(storage: Any?): File = when (storage) {
            is File -> storage
            is Function0<*> -> storage.invoke() as File
            is FileStorage -> storage.getFile()
            else -> throw IllegalStateException("No preferences file from $storage")
        }
    }
}
