package unnamed;

import java.io.File;
import java.util.Iterator;

/** Iterates a {@link FileSequence}; the marker byte only selects this constructor. */
public final class FileSequenceIterator implements Iterator<File> {
    private final Iterator<File> files;

    public FileSequenceIterator(FileSequence sequence, byte marker) {
        this.files = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public File next() {
        return files.next();
    }
}
