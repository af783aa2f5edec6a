package unnamed;

/**
 * The kind of shared bike the user wants for a journey: ONE a mechanical bike, TWO an electric
 * one. kind.key is the value stored in the preferences and in saved state; null means any bike.
 */
public enum BikeMode {
    ONE(MotionStyle.Mechanical),
    TWO(MotionStyle.Electric);

    public static final Companion Companion = new Companion();

    public final MotionStyle kind;

    BikeMode(MotionStyle kind) {
        this.kind = kind;
    }

    /** The mode whose key (or enum name) is key, or null when key is null or unknown. */
    public static BikeMode fromKey(String key) {
        if (key == null) {
            return null;
        }
        for (BikeMode mode : values()) {
            if (mode.kind.key.equals(key) || mode.name().equals(key)) {
                return mode;
            }
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public BikeMode fromKey(String key) {
            return BikeMode.fromKey(key);
        }
    }
}
