package unnamed;

/** Tells whether element index of a structure may be left out (it has a default). */
public interface ElementReader {
    boolean isOptional(int index);
}
