package unnamed;

/** The shared dispatchers; DEFAULT is the one rejected work falls back to. */
public enum DispatcherType {
    DEFAULT
}
