package unnamed;

/** An indexed group of items, such as the children of a view group. */
public interface Container {
    int size();

    Object get(int index);
}
