package unnamed;

/** Something with a fixed index, such as the number of parameters of a lambda. */
public interface IndexedItem {
    int getIndex();
}
