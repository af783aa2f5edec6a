package unnamed;

/** An entry that holds resources until it is closed. */
public interface CloseableItem extends java.io.Closeable {
}
