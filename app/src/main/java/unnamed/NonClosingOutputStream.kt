package unnamed

import java.io.OutputStream

/**
 * Hands writes on to out but does not close it: a serializer may close the stream it gets, while
 * the caller still needs out open (to sync it to disk) and closes it itself. close only flushes.
 */
class NonClosingOutputStream(private val out: OutputStream) : OutputStream() {
    override fun write(b: Int) = out.write(b)

    override fun write(b: ByteArray) = out.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)

    override fun flush() = out.flush()

    override fun close() = out.flush()
}
