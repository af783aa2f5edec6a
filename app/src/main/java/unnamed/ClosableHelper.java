package unnamed;

/** An open helper whose connections can be closed automatically when idle. */
public interface ClosableHelper {

    /** Closes the open connections; the next use reopens them. */
    void closeIdle();
}
