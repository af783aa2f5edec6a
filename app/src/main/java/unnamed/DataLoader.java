package unnamed;

/** Loads the data of one request; null when there is none. */
public interface DataLoader {
    Object load(DataRequest request);
}
