package unnamed

/** Quick choices offered above the address search: the user's position, a point on the map, a favourite station. */
enum class Shortcut {
    MyPosition,
    OnMap,
    Favourite,
}
