package unnamed;

/** Tuning values that can be set as system properties. */
public final class SystemProps {
    private SystemProps() {
    }

    /**
     * The int system property name, or defaultValue when it is not set. mask tells which bounds
     * the caller left at their defaults (4: the minimum, 1; 8: the maximum, Integer.MAX_VALUE),
     * and no other bounds can be given here. A value that is not a number or is out of bounds
     * throws IllegalStateException.
     */
    public static int getIntProperty(int defaultValue, int mask, String name) {
        String text;
        try {
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        long min = 1;
        long max = Integer.MAX_VALUE;
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return (int) value;
    }
}
