/*
 * Continuation that stores the resumed value and re-enters its owner's suspend function, passing
 * itself so the owner can read result and state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends BaseContinuation {
    public Object result;
    /**
     * Holds the resume point, with the sign bit used as the resumed flag.
     */
    public int state;
    public final SettingsReaderSuspend owner;

    public SuspendResultContinuation(SettingsReaderSuspend settingsReaderSuspend, Continuation continuation) {
        super(continuation);
        this.owner = settingsReaderSuspend;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
