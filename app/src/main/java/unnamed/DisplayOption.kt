package unnamed

/** Units for distances; [key] is the value stored in the preferences. */
enum class DisplayOption(@JvmField val key: String) {
    FollowSystem("system"),
    Metric("metric"),
    UnitedStates("us"),
    UnitedKingdom("uk"),
}
