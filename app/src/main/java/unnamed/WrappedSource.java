/*
 * Base for a response body source over a connection. Reads pass through to the connection's
 * underlying source. finish moves the connection from state 5 to 6 once, detaches the timeout and
 * hands a non-empty body to the call's response handler.
 */
package unnamed;

import java.io.IOException;

public abstract class WrappedSource implements StreamSource {
    public boolean closed;
    public final ConnectionState connection;
    public final ResponseOrigin owner;
    public final PendingBuffer buffer;

    public WrappedSource(ConnectionState connectionState, ResponseOrigin origin) {
        this.connection = connectionState;
        this.owner = origin;

        Timeout delegateTimeout = ((SourceDelegate) connectionState.source.delegate).source.timeout();
        PendingBuffer pendingBuffer = new PendingBuffer();
        pendingBuffer.timeout = delegateTimeout;
        this.buffer = pendingBuffer;
    }

    public final void finish(ByteChunk body) {
        ConnectionState connectionState = this.connection;
        int i = connectionState.state;
        // State 6 means finish already ran, so a repeated call returns quietly; any state other
        // than 5 or 6 is reported instead.
        if (i == 6) {
            return;
        }
        if (i != 5) {
            Logs.stateError(connectionState.state, "state: ");
            return;
        }
        PendingBuffer pendingBuffer = this.buffer;
        Timeout oldTimeout = pendingBuffer.timeout;
        // The timeout detached here is the delegate's timeout, which the constructor placed in the
        // buffer.
        pendingBuffer.timeout = Timeout.NONE;
        oldTimeout.resetDeadline();
        oldTimeout.checkDeadline();
        connectionState.state = 6;
        if (body.size() > 0) {
            HttpClient httpClient = connectionState.call;
            ResponseHandler responseHandler = httpClient != null ? httpClient.handler : null;
            if (responseHandler != null) {
                ResponseWriter.write(responseHandler, this.owner, body);
            }
        }
    }

    @Override
    public final Timeout timeout() {
        return this.buffer;
    }

    @Override
    public long read(long j, Buffer buffer) {
        ConnectionState connectionState = this.connection;
        try {
            return ((SourceDelegate) connectionState.source.delegate).read(j, buffer);
        } catch (Exception e) {
            // The delegate may throw IOException without declaring it
            if (e instanceof IOException) {
                // On an IOException the connection is cancelled and finished with
                // ConnectionState.CLOSED before the exception is rethrown; other exceptions
                // propagate without either step.
                connectionState.helper.cancel();
                finish(ConnectionState.CLOSED);
            }
            throw e;
        }
    }
}
