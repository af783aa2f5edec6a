package unnamed;

/** The object a suspended step keeps in its first slot while it waits. */
public final class SpilledState {
}
