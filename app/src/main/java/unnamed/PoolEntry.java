package unnamed;

/** One free slot of a pool, ready to be handed out. */
public final class PoolEntry {
}
