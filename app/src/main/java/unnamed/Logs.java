package unnamed;

import android.util.Log;

/**
 * Reports failures that callers handle by going on (a missing view, a missing point): each is
 * written to the log with the "RoueLibre" tag instead of being thrown. An instance is a tag for
 * one component (kind).
 */
public final class Logs {
    public static final String TAG = "RoueLibre";
    public final int kind;

    public Logs(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        Log.e(TAG, message, new IllegalStateException(message));
    }

    public static void error(String message) {
        Log.e(TAG, message, new NullPointerException(message));
    }

    /** An unexpected state number, logged as prefix + state. */
    public static void stateError(int state, String prefix) {
        fail(prefix + state);
    }

    /** The parts joined into one message. */
    public static void failJoined(String... parts) {
        fail(String.join("", parts));
    }

    /** Logged as prefix + value + suffix. */
    public static void failWithValue(Object value, String suffix, String prefix) {
        fail(prefix + value + suffix);
    }

    /** Logged as prefix + value + suffix. */
    public static void failWithMessage(Object value, String suffix, String prefix) {
        fail(prefix + value + suffix);
    }
}
