package unnamed;

/** Something that holds a system resource until closed. */
public interface ManagedResource {
    void close() throws Exception;
}
