package unnamed

/**
 * One run of work on behalf of source, started through manager. parent is the session it carries
 * on from, if any; force starts it even when an equal one runs, refresh asks for fresh data.
 */
class Session(
    val parent: Session?,
    val source: Any,
    val manager: SessionManager,
    val force: Boolean,
    val refresh: Boolean,
)
