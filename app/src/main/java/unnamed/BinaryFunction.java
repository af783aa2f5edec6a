package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument operation, as used by context folds and two-argument suspend bodies. */
public interface BinaryFunction extends Function2 {
}
