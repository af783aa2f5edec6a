package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Keeps the session that runs now; at most one runs at a time. */
class SessionManager {
    private val lock = Mutex()
    private var current: Session? = null

    /**
     * Makes session the running one and returns it. A running session for the same source is kept
     * and returned instead, unless refresh or the new session's force asks for a new one.
     */
    suspend fun startSession(refresh: Boolean, session: Session): Session = lock.withLock {
        val running = current
        if (running != null && running.source == session.source && !refresh && !session.force) {
            running
        } else {
            current = session
            session
        }
    }
}
