package unnamed;

/** Something made of a fixed number of elements, each of which may be marked as seen. */
public interface ElementDescriptor {
    int elementCount();
}
