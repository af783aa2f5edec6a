package unnamed;

/** The import worked. */
public final class TransferSuccess extends TransferResult {
}
