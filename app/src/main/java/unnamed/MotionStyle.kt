package unnamed

/** The kind of the user's own bike; [key] is the value stored in the preferences. */
enum class MotionStyle(@JvmField val key: String) {
    Mechanical("mechanical"),
    Electric("electric"),
}
