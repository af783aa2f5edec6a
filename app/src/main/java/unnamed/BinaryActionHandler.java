package unnamed;

/**
 * A reference to a two-argument method of the journey screen, handed to the place search: branch
 * 3 is acceptEndpoint(endpoint, isOrigin), branch 4 showLocating(isOrigin, running).
 */
public final class BinaryActionHandler extends FunctionReferenceBase implements SuspendFunction2 {
    public final int branch;

    public BinaryActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int branch) {
        super(arity, receiver, owner, name, signature, flags);
        this.branch = branch;
    }

    @Override
    public Object invoke(Object first, Object second) {
        JourneyFragment fragment = (JourneyFragment) receiver;
        if (branch == 3) {
            fragment.acceptEndpoint((JourneyEndpoint) first, (Boolean) second);
        } else {
            fragment.showLocating((Boolean) first, (Boolean) second);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Hands a chosen point to the screen as origin (isOrigin) or destination. */
    public void setPoint(JourneyEndpoint endpoint, boolean isOrigin) {
        invoke(endpoint, isOrigin);
    }
}
