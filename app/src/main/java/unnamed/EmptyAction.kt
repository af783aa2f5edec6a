package unnamed

/** The button the station list's empty panel offers. */
enum class EmptyAction {
    None,
    Refresh,
    ChooseCity,
    ClearSearch,
}
