package unnamed;

/** An unbounded queue of messages that can be closed, optionally with a cause. */
public final class MessageChannel implements ChannelProducer {
    private final java.util.concurrent.ConcurrentLinkedQueue<Object> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private volatile boolean closed;
    private volatile Throwable closeCause;

    /** Queues the message: UnitValue on success, a ChannelClosed once the channel is closed. */
    public Object trySend(Object message) {
        if (closed) {
            return new ChannelClosed(closeCause);
        }
        queue.add(message);
        return UnitValue.INSTANCE;
    }

    /** Sends a value a producer collected; a closed channel rethrows its cause. */
    @Override
    public Object doWork(Continuation continuation, Object value) {
        Object sent = trySend(value);
        if (sent instanceof ChannelClosed) {
            Throwable cause = ((ChannelClosed) sent).cause;
            throw cause != null ? new IllegalStateException(cause) : new ChannelClosedException("Channel was closed normally");
        }
        return sent;
    }

    /** The next message, or null when none is queued. */
    public Object poll() {
        return queue.poll();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public boolean close(Throwable cause) {
        if (closed) {
            return false;
        }
        closeCause = cause;
        closed = true;
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    public Throwable closeCause() {
        return closeCause;
    }

    /** Closes the channel and drops what is still queued. */
    public void cancel() {
        close(null);
        queue.clear();
    }
}
