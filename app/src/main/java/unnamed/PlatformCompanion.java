package unnamed;

/** The current platform, for code that reaches it through the companion. */
public final class PlatformCompanion {
    public static final PlatformCompanion INSTANCE = new PlatformCompanion();

    public Platform get() {
        return Platform.INSTANCE;
    }
}
