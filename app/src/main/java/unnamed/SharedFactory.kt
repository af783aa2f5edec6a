package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Kind 3 builds the cache shared by every screen of the process: values by key, kept until
 * removed.
 */
class SharedFactory(private val kind: Int) {

    fun create(): Any = when (kind) {
        3 -> ConcurrentHashMap<String, Any>()
        else -> throw IllegalStateException("Shared kind $kind is not known")
    }
}
