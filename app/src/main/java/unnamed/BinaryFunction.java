package unnamed;

/** A two-argument operation, as used by context folds and two-argument suspend bodies. */
public interface BinaryFunction extends Function2 {
}
