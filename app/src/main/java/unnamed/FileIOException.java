/*
 * An IOException that either names one or two files with a reason, or wraps an index overflow from
 * a flat byte-array writer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class FileIOException extends IOException {
    
    public FileIOException(File file, File other, String reason) {
        super(describe(file, other, reason));
    }

    public FileIOException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    /**
     * Builds the message from the file, then the optional second file, then the reason. For
     * example /a, /b and exists give "/a -> /b: exists", and with a null second file the result is
     * "/a: exists".
     */
    private static String describe(File file, File other, String reason) {
        StringBuilder builder = new StringBuilder(file.toString());
        if (other != null) {
            builder.append(" -> " + other);
        }

        builder.append(": ".concat(reason));
        return builder.toString();
    }
}
