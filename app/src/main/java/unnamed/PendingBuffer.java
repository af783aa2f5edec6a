package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that forwards to another one (the source's own timeout) until the owner swaps in a
 * different one, for example Timeout.NONE once a body is finished.
 */
public final class PendingBuffer extends Timeout {
    public Timeout timeout = Timeout.NONE;

    @Override
    public okio.Timeout timeout(long timeout, TimeUnit unit) {
        return this.timeout.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return this.timeout.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return this.timeout.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return this.timeout.deadlineNanoTime();
    }

    @Override
    public okio.Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this.timeout.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public okio.Timeout clearTimeout() {
        return this.timeout.clearTimeout();
    }

    @Override
    public okio.Timeout clearDeadline() {
        return this.timeout.clearDeadline();
    }

    @Override
    public void throwIfReached() throws java.io.IOException {
        this.timeout.throwIfReached();
    }
}
