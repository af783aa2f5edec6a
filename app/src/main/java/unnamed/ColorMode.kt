package unnamed

/** Walking pace used for journey times; [key] is the value stored in the preferences. */
enum class ColorMode(@JvmField val key: String) {
    Slow("slow"),
    Normal("normal"),
    Brisk("brisk"),
}
