/*
 * Compares the text form of each value through String.valueOf, so null sorts as "null" and kind
 * has no effect.
 */
package unnamed;

/** Orders names alphabetically, ignoring case. */
public class IndexedComparator implements java.util.Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return String.valueOf(first).compareToIgnoreCase(String.valueOf(second));
    }
}
