package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers view models run their work on. */
class AppDispatchers {
    /** Computation off the main thread. */
    @JvmField val background: CoroutineDispatcher = Dispatchers.Default

    /** Blocking input and output. */
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
}
