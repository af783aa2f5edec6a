package unnamed;

/** A sheet that the close button dismisses. */
public interface ClosableSheet {
    void close();
}
