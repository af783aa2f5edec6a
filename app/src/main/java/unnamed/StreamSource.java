/*
 * Closable byte source whose read fills a Buffer sink, with a Timeout attached.
 */
package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
    long read(long byteCount, Buffer sink);

    Timeout timeout();
}
