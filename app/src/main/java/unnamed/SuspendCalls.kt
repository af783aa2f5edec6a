package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Deferred

/*
 * Continuation-passing forms of suspend and framework calls, for the hand-written state machines
 * (SuspendLambdaContinuation): each returns the value, or COROUTINE_SUSPENDED and resumes the
 * continuation later.
 */

/** Awaits the deferred value. */
fun Deferred<*>.await(continuation: Continuation?): Any? = SuspendBridge.call(continuation) { await() }

/** Clears every preference. */
fun UserPreferences.reset(continuation: Continuation?): Any? = SuspendBridge.call(continuation) { reset() }

/** The manager this fragment was added to. */
fun Fragment.parentFragmentManager(): FragmentManager = parentFragmentManager
