package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.internal.http2.Http2Reader;

/**
 * Reads the HTTP/2 frames of one connection and hands each to the connection's frame handler;
 * OkHttp's reader does the decoding.
 */
public final class FrameReader implements Closeable {
    public final Http2Reader reader;
    public final Http2Reader.Handler handler;

    public FrameReader(Http2Reader reader, Http2Reader.Handler handler) {
        this.reader = reader;
        this.handler = handler;
    }

    /**
     * Reads one frame; false at the end of the stream. With requireSettings the frame must be the
     * SETTINGS preface. task is the loop asking, which runs until this returns false.
     */
    public boolean nextFrame(boolean requireSettings, SwitchingTask task) throws IOException {
        return this.reader.nextFrame(requireSettings, this.handler);
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }
}
