/*
 * A sink that can be flushed and closed and that writes a buffer at a given offset.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface SinkChannel extends Closeable, Flushable {
   @Override
   void flush();

   Timeout getBuffer();

   void writeAt(long offset, Buffer source);

   @Override
   void close();
}
