/*
 * Four sizing modes a dimension can take, in declaration order.
 */
package unnamed;

public enum SizeMode {

    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT;

    private SizeMode() {
    }
}
