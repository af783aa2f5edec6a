package unnamed;

/**
 * The folds run over a context, chosen by kind. 0 counts the thread-local elements (the
 * accumulator is an Integer); 2 tells whether there is any (the accumulator is a Boolean).
 */
public final class ContextFolder implements SuspendFunction2 {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        switch (kind) {
            case 0:
                return element instanceof LocalValueElement ? (Integer) accumulated + 1 : accumulated;
            case 2:
                return (Boolean) accumulated || element instanceof LocalValueElement;
            default:
                throw new IllegalStateException("Unknown fold kind " + kind);
        }
    }
}
