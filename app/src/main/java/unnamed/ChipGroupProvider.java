package unnamed;

/** Something that holds a chip group. */
public interface ChipGroupProvider {
}
