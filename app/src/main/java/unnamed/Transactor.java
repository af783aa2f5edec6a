package unnamed;

/** Runs blocks in a database transaction. */
public interface Transactor {
    /** Whether a transaction is running on this connection (Boolean), or COROUTINE_SUSPENDED. */
    Object inTransaction(Object continuation);

    Object withTransaction(TransactionType type, Object block, Object continuation);
}
