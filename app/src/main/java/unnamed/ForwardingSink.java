/*
 * Wraps a sink so that writes, flushes and close pass to the delegate while I/O failures are
 * reported once to the owning exchange. Each IOException goes through handleException, and the
 * exception it returns is the one thrown. A clean close also calls handleException with null, so
 * the exchange hears that the body finished. sneakyThrow rethrows any throwable unchanged without
 * declaring it.
 */
package unnamed;

import java.io.IOException;

final public class ForwardingSink implements SinkChannel {
    public final SinkChannel delegate;
    public final HttpExchange owner;
    public boolean closed;
    public boolean failed;
    public long totalWritten;
    public boolean firstWrite;

    public ForwardingSink(HttpExchange exchange, SinkChannel sinkChannel) {
        super();
        sinkChannel.getClass();
        this.owner = exchange;
        this.delegate = sinkChannel;
        this.firstWrite = true;
    }

    public final void closeDelegate() {
        this.delegate.close();
    }

    @Override
    final public void close() {

        try {
            // closed is set before the delegate is closed, so a second close returns at once even
            // if the first one threw.
            if (this.closed) {
                return;
            }
            this.closed = true;
            try {
                if (false) {
                    throw ((IOException) null);
                }
                this.closeDelegate();
                // Reaching here means the delegate closed cleanly. Passing null still reports
                // completion to the exchange unless a failure was already reported.
                handleException(null);
            } catch (IOException ioe) {
                IOException ex = ioe;
                ex = handleException(ex);
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    final public Timeout getBuffer() {

        return this.delegate.getBuffer();
    }

    @Override
    final public void flush() {

        try {
            try {
                if (false) {
                    throw ((IOException) null);
                }
                this.flushDelegate();
            } catch (IOException ioe) {
                IOException ex = ioe;
                ex = handleException(ex);
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reports at most one outcome. The first call sets failed and returns whatever completeBody
     * gives back for this exception (or for null). Later calls return their argument untouched, so
     * the exchange is completed only once.
     */
    public final IOException handleException(IOException ioException) {

        if (this.failed) {
            return ioException;
        } else {
            this.failed = true;
            return HttpExchange.completeBody(owner, true, ioException, 4);
        }
    }

    public final void flushDelegate() {

        this.delegate.flush();
    }

    @Override
    final public java.lang.String toString() {

        String simpleName = ForwardingSink.class.getSimpleName();
        Object delegate = this.delegate;
        java.lang.StringBuilder stringBuilder = new StringBuilder(simpleName);
        stringBuilder.append('(').append(delegate).append(')');
        return stringBuilder.toString();
    }

    @Override
    final public void writeAt(long l, Buffer source) {

        try {
            if (closed) {
                // Writing after close fails with an illegal-state error and never reaches the
                // delegate.
                Preconditions.throwIllegalState("closed");
            } else {
                try {
                    if (false) {
                        throw ((IOException) null);
                    } else {
                        if (firstWrite) {
                            firstWrite = false;
                            ((HttpCall) owner.call).eventListener.getClass();
                        }
                        SinkChannel sinkChannel;
                        sinkChannel = delegate;
                        sinkChannel.writeAt(l, source);
                        // The count is added only after the delegate write returns, so a write
                        // that throws leaves totalWritten unchanged.
                        totalWritten += l;
                    }
                } catch (IOException throwable) {
                    // The thrown exception is the one handleException returns, which on the first
                    // failure comes from completeBody.
                    throw handleException(throwable);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
