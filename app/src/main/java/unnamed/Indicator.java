package unnamed;

/**
 * A frame-by-frame animated indicator: index is the current frame of settings.frames. reset
 * goes back to the first frame.
 */
public final class Indicator {
    public final Settings settings;
    public int index;
    public IndicatorListener listener;
    public Object target;

    public Indicator(Settings settings, Object target) {
        this.settings = settings;
        this.target = target;
    }

    public void reset() {
        index = 0;
    }

    /** The frames an indicator cycles through. */
    public static final class Settings {
        public final int[] frames;

        public Settings(int[] frames) {
            this.frames = frames;
        }
    }
}
