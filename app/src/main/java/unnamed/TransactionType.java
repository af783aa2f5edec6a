package unnamed;

/** How a database transaction takes its lock. */
public enum TransactionType {
    DEFERRED, IMMEDIATE, EXCLUSIVE
}
