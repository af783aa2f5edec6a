package unnamed;

public final class TrackedContinuation extends BaseContinuation {
    public String key;
    public int label;

    public Object result;
    public final AppRepository owner;

    public TrackedContinuation(
            final AppRepository owner,
            final BaseContinuation continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resumed call, so switchCity continues from label; its null
        // argument is unused here.
        label |= Integer.MIN_VALUE;
        return owner.switchCity(null, this);
    }

}
