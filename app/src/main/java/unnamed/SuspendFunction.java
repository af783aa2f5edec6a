package unnamed;

/** A flow collector of the app's runtime: invoke takes one value and may suspend. */
public interface SuspendFunction {
    Object invoke(Object value, Continuation continuation);
}
