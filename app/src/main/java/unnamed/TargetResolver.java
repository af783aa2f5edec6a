package unnamed;

/** Finds where an item is downloaded from; null when it has no source. */
public interface TargetResolver {
    SyncTarget resolve(SyncEntry.SyncItem item);
}
