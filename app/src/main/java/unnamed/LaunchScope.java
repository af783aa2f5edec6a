package unnamed;

/** A scope blocks are launched in, returning their jobs. */
public interface LaunchScope extends CoroutineScope {
}
