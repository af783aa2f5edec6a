package unnamed;

/** Whether the platform's own reflection support is used. */
public final class PlatformSupport {
    public static final boolean ENABLED = true;

    private PlatformSupport() {
    }
}
