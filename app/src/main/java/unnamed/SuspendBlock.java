package unnamed;

/**
 * A suspend lambda whose copies are made from a {@link ContinuationRef}; the plain
 * {@link SuspendLambda#create} adapts its completion and hands on.
 */
public abstract class SuspendBlock extends SuspendLambda implements ContinuationRef {
    protected SuspendBlock(int arity, ContinuationRef completion) {
        super(arity, completion);
    }

    public abstract ContinuationRef create(ContinuationRef completion, Object value);

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return create(ContinuationRef.of(completion), value);
    }
}
