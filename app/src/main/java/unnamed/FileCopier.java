/*
 * Lets callers copy java.io.File values through java.nio.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a file over another. */
public final class FileCopier {
    private FileCopier() {
    }

    public static void copy(File source, File target) throws IOException {
        // REPLACE_EXISTING overwrites an existing target instead of failing.
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
