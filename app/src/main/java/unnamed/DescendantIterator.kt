package unnamed

/**
 * Iterates a tree depth first, each node before its children. childrenOf gives the iterator over
 * a node's children (or null for a leaf), and, for null, over the roots.
 */
class DescendantIterator(private val childrenOf: IndexedFunction) : Iterator<Any?> {
    /** The iterator the next node comes from. */
    var iterator: Iterator<Any?> = childrenOf(null) ?: emptyList<Any?>().iterator()
    private val parents = ArrayList<Iterator<Any?>>()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? {
        val node = iterator.next()
        val children = childrenOf(node)
        if (children != null && children.hasNext()) {
            parents.add(iterator)
            iterator = children
        } else {
            while (!iterator.hasNext() && parents.isNotEmpty()) {
                iterator = parents.removeAt(parents.size - 1)
            }
        }
        return node
    }
}
