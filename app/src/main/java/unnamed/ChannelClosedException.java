package unnamed;

/** Thrown on a send to a channel that was closed normally. */
public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
