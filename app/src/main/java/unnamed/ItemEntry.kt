package unnamed

/** A station shown in a list; rows are the same station when the station ids match. */
data class ItemEntry(@JvmField val item: StationDetails)
