package unnamed;

/** The drawer scrim at rest: black at 60% opacity (0x99000000). */
public final class ScrimDefaults {
    /** Alpha of the resting scrim, 0..255. */
    public static final int alpha = 0x99;

    private ScrimDefaults() {
    }
}
