/*
 * Continuation frame for the owner's invokeSuspend. On resume it stores the result and sets the
 * top bit of stateBits. It then calls the owner's invokeSuspend again with a null first argument
 * and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallState extends BaseContinuation {
    public final SettingsReaderSuspend owner;
    public int stateBits;
    public Object result;

    public SuspendCallState(SettingsReaderSuspend settingsReaderSuspend, Continuation continuation) {
        super(continuation);
        this.owner = settingsReaderSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
