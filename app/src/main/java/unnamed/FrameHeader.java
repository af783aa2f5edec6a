package unnamed;

/** The queue a logged task runs on; its name starts each log line. */
public final class FrameHeader {
    public final String name;

    public FrameHeader(String name) {
        this.name = name;
    }
}
