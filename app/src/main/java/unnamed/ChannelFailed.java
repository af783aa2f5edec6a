package unnamed;

/** The result of a send that did not go through. */
public class ChannelFailed {
    public static final ChannelFailed INSTANCE = new ChannelFailed();

    @Override
    public String toString() {
        return "Failed";
    }
}
