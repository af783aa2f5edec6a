package unnamed

/**
 * Importance of a message shown in the main activity's snackbar; a message never replaces one of
 * higher priority. Declaration order is the priority order.
 */
enum class SnackbarPriority {
    /** Status of a background refresh or save. */
    Refresh,

    /** Answer to something the user asked for. */
    Answer,
}

/** The same priorities, as the station list names them. */
typealias MessageKind = SnackbarPriority

/** The same priorities, as the save-status snackbar names them. */
typealias SnackbarIcon = SnackbarPriority
