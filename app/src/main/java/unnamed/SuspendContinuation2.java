package unnamed;

public final class SuspendContinuation2 extends gr {
    public int label;
    public Object result;
    public final SuspendOwner owner;

    public SuspendContinuation2(final SuspendOwner owner, final fr continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object n(final Object result) {
        this.result = result;
        // flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling owner.run with this object, which now carries the stored result.
        return this.owner.run(null, this);
    }
}
