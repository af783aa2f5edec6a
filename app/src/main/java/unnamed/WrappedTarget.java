package unnamed;

/** The target a lazily computed value is kept for. */
public interface WrappedTarget {
}
