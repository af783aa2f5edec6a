package unnamed

/**
 * Builds the graph's components by slot number on request (slot 9): a component asked for twice
 * is built twice, unlike the graph's own lazy slots.
 */
class AppRepositoryFactory(private val owner: AppRepository) {

    fun create(slot: Int): Any? = ComponentFactory(owner, slot).create()
}
