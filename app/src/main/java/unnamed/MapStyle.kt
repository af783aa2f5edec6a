package unnamed

/** The screen the app opens on; [key] is the value stored in the preferences. */
enum class MapStyle(@JvmField val key: String) {
    Map("map"),
    StationList("station_list"),
}
