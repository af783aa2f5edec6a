package unnamed;

/**
 * Something registered that can be undone: a completion handler, a scheduled block. Also a
 * kotlinx.coroutines handle, so either runtime can dispose of it.
 */
public interface DisposableHandle extends kotlinx.coroutines.DisposableHandle {
    @Override
    void dispose();
}
