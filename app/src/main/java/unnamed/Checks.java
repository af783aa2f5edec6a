package unnamed;

import java.util.Arrays;

/**
 * Small runtime checks: failures with a message, late-initialised properties read too early and
 * room for one more element in a growable char buffer.
 */
public final class Checks {

    private Checks() {
    }

    /** A broken state with the given message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A value outside the cases the caller handles. */
    public static void unexpected() {
        throw new IllegalArgumentException();
    }

    /** A lateinit property read before it was set. */
    public static void uninitializedProperty(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Makes room for one more char at the buffer's position: a full array is doubled (at least
     * one more slot), keeping its contents.
     */
    public static void ensureCapacityDefault(CharBuffer charBuffer) {
        char[] buffer = charBuffer.buffer;
        int needed = charBuffer.position + 1;
        if (buffer.length < needed) {
            charBuffer.buffer = Arrays.copyOf(buffer, Math.max(needed, buffer.length * 2));
        }
    }
}
