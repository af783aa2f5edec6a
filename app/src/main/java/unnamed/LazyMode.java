package unnamed;

/** How a lazy value guards its initializer against concurrent first reads. */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
