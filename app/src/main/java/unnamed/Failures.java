/*
 * Helpers that each throw one runtime exception, with a fixed message or the caller's, except
 * report, which writes an error log entry and returns normally. The private constructor keeps the
 * class from being instantiated.
 */
package unnamed;

import android.util.Log;

/** Throws the app's common failures; report only logs. */
public final class Failures {
    private Failures() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unexpectedElement() {
        throw new java.util.NoSuchElementException("Unexpected element");
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable code reached");
    }

    public static void unexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    /** Logs a problem the caller recovers from. */
    public static void report(String message) {
        // The entry is logged at error level under the tag RoueLibre.
        Log.e("RoueLibre", message);
    }
}
