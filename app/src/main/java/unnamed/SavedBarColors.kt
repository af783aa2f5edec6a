package unnamed

/** Window status and navigation bar colours saved while the splash overlay replaces them. */
data class SavedBarColors(val status: Int, val nav: Int)
