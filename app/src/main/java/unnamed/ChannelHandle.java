package unnamed;

/** The receiving and closing side of a channel. */
public interface ChannelHandle {
    /** Closes the channel with cause; false when it was closed already. */
    boolean close(Throwable cause, boolean cancel);

    /** The next queued element, or null when none is queued; may be a ClosedToken. */
    Object poll();
}
