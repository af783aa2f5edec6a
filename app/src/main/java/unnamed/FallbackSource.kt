package unnamed

/** A value from the primary lookup, or from the secondary one when the primary has none. */
class FallbackSource(
    private val primary: RepositoryLookup,
    private val secondary: RepositoryLookup,
) {

    suspend fun current(): Any? = primary.lookup() ?: secondary.lookup()
}
