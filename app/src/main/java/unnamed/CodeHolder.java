/*
 * Base class that gives each subclass an int code fixed at construction.
 */
package unnamed;

public abstract class CodeHolder {
    public final int code;

    public CodeHolder(int i) {
        this.code = i;
    }
}
