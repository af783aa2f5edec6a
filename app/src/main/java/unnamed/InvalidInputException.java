/*
 * Thrown for invalid arguments, with an optional cause.
 */
package unnamed;

public class InvalidInputException extends IllegalArgumentException {

    public InvalidInputException(String str) {
        super(str);
    }

    public InvalidInputException(String s, Throwable th) {
        super(s, th);
    }
}
