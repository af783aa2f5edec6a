package unnamed;

/** An object counted by a WeakRefCount, held weakly so the count does not keep it alive. */
public interface Target {
}
