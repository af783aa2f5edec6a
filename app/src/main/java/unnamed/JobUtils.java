/*
 * Registers a completion handler on a job passed as Object; anything but a JobSupport throws
 * ClassCastException.
 */
package unnamed;

/** Job helpers. */
public final class JobUtils {
    private JobUtils() {
    }

    public static Runnable invokeOnCompletion(Object job, boolean invokeImmediately, java.util.function.Consumer<Object> handler) {
        return ((JobSupport) job).invokeOnCompletion(invokeImmediately, handler);
    }
}
