package unnamed;

/** The result of a send to a closed channel, with the cause it was closed with (null: normally). */
public final class ChannelClosed extends ChannelFailed {
    public final Throwable cause;

    public ChannelClosed(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + cause + ")";
    }
}
