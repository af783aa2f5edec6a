package unnamed;

/** Tags an object that is handed out as a handle to something registered. */
public interface Handle {
}
