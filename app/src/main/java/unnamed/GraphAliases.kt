package unnamed

// The object graph's slots are named differently by the code that reads them; each name below is
// the one type the factory builds for that slot.

/** Slot 0: the city catalogue and credentials client. */
typealias CredentialsStore = ApiClient

/** Slot 1: the installed datasets (tiles, addresses, ...) of the active city. */
typealias TileDatabase = CacheLocator

/** Slot 8: the street and house-number index. */
typealias DeviceStats = AddressIndex

/** Slot 12: the station history with its fallback lookups. */
typealias HistoryStore = FallbackSource

/** The graph as MainActivity names it. */
typealias AppComponent = AppRepository
