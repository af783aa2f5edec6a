/*
 * Builds a Session from its stored arguments and returns whatever sessionManager.startSession
 * yields. The coroutine scope passed in is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SessionLaunchLambda(
    private val source: Any,
    private val sessionManager: SessionManager,
    private val refresh: Boolean,
    private val force: Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        val session = Session(null, source, sessionManager, force, refresh)
        return sessionManager.startSession(refresh, session)
    }
}
