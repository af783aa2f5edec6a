package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend frame that also keeps its completion visible to subclasses. */
public abstract class AbstractContinuationBase extends BaseContinuation {
    public final Continuation completion;

    public AbstractContinuationBase(Continuation completion) {
        super(completion);
        this.completion = completion;
    }
}
