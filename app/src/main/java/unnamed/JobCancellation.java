package unnamed;

import java.util.concurrent.CancellationException;

/** The cancellation a job raises itself; owner is that job. */
public final class JobCancellation extends CancellationException {
    public final Object owner;

    public JobCancellation(String message, Throwable cause, Object owner) {
        super(message);
        if (cause != null) {
            initCause(cause);
        }
        this.owner = owner;
    }
}
