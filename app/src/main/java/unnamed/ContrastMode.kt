package unnamed

/** App theme choice; [key] is the value stored in the preferences. */
enum class ContrastMode(@JvmField val key: String) {
    Light("light"),
    Dark("dark"),
    System("system"),
}
