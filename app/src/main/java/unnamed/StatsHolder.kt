package unnamed

/** The address index with what it has loaded so far, for the statistics shown to the user. */
class StatsHolder internal constructor(private val index: AddressIndex) {

    /** How many streets the installed address data holds; 0 when none is installed. */
    suspend fun streetCount(): Int = index.getIndex()?.streets?.size ?: 0
}
