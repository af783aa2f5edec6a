package unnamed

import android.view.ViewGroup
import androidx.core.view.children

/**
 * The one-argument functions of the view helpers, chosen by kind. 6: the iterator over the
 * children of a view group, the argument's or, for null, those of captured; null for a view that
 * is no group.
 */
class IndexedFunction(val kind: Int, val captured: Any?) : (Any?) -> Iterator<Any?>? {
    override fun invoke(p1: Any?): Iterator<Any?>? = when (kind) {
        6 -> ((p1 ?: captured) as? ViewGroup)?.children?.iterator()
        else -> throw IllegalStateException("Unknown function kind $kind")
    }
}
