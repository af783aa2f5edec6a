package unnamed;

/**
 * A callback bound to two values, for the journey view model: kind 4 binds the journey options
 * setting and the object graph, as Callback kind 4 does.
 */
public final class BoundFunction extends Callback {

    public BoundFunction(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
