package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An opened resource file kept in a cache; closing it closes the file. */
public final class CachedResource implements AutoCloseable {
    public final String name;
    public final InputStream stream;

    public CachedResource(String name, InputStream stream) {
        this.name = name;
        this.stream = stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
