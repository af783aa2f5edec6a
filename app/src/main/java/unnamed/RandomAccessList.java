/*
 * Marker type joining List with RandomAccess; it declares no members of its own.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
}
