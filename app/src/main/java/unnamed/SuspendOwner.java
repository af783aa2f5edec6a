package unnamed;

/**
 * The receiver of two suspending functions, each resumed through its own continuation class.
 * A continuation resumes a function by calling it again with null arguments and itself.
 */
public interface SuspendOwner {
    Object step(String key, int index, ResumableCoroutine continuation);

    Object run(Object input, SuspendOwnerContinuation continuation);
}
