package unnamed;

/** An entry of a StoreHolder: told which keys changed, and holds resources until it is closed. */
public interface CloseableItem extends java.io.Closeable {
    void onChanged(java.util.Set<?> keys);
}
