package unnamed;

/**
 * A context key. Keys compare by identity, so each shared key is one static instance; id only
 * tells keys apart in toString.
 */
public final class ContextKey implements ElementKey {
    public final int id;

    public ContextKey(int id) {
        this.id = id;
    }

    /**
     * The bike mode whose name is name, or null when name is null or names no mode (the saved and
     * argument values are written with BikeMode.name()).
     */
    public static BikeMode fromName(String name) {
        if (name == null) {
            return null;
        }
        for (BikeMode mode : BikeMode.values()) {
            // The journey screen saves the mode's preference key (mode.kind.key).
            if (mode.kind.key.equals(name)) {
                return mode;
            }
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "ContextKey#" + id;
    }
}
