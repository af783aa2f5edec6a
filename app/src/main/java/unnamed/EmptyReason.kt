package unnamed

/** Why the station list shows its empty panel, or [None] when it has stations to show. */
enum class EmptyReason {
    None,
    NoData,
    NoResults,
}
