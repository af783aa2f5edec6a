package unnamed;

/** How an import ended. */
public abstract class TransferResult {
}
