package unnamed;

/** Something that takes an int value, such as a size or an offset. */
public interface ValueTarget {
    void applyValue(int value);
}
