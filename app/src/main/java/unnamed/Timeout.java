package unnamed;

/**
 * An Okio timeout with the two names the sources here call: resetDeadline clears the deadline and
 * checkDeadline throws once the deadline has passed or the thread was interrupted.
 */
public class Timeout extends okio.Timeout {
    /** A timeout that never fires and ignores deadlines set on it. */
    public static final Timeout NONE = new Timeout() {
        @Override
        public okio.Timeout timeout(long timeout, java.util.concurrent.TimeUnit unit) {
            return this;
        }

        @Override
        public okio.Timeout deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }

        @Override
        public void throwIfReached() {
        }
    };

    public void resetDeadline() {
        clearDeadline();
    }

    public void checkDeadline() {
        try {
            throwIfReached();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
