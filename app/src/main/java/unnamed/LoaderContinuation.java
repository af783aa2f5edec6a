/*
 * Holds the suspension state for SettingsReaderSuspend.load. On resumption it stores the result,
 * sets label's sign bit as the resume marker, and calls load again with itself so that load can
 * pick up from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LoaderContinuation extends BaseContinuation {
    public int label;

    public Object result;
    public final SettingsReaderSuspend owner;

    public LoaderContinuation(
            final SettingsReaderSuspend owner,
            final Continuation continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }

}
