package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak reference from a connection to a call using it, with the stack trace captured when the
 * call was made so a leaked (never closed) response can be reported.
 */
public final class CallReference extends WeakReference<Object> {
    public final Object callStackTrace;

    public CallReference(Object call, Object callStackTrace) {
        super(call);
        this.callStackTrace = callStackTrace;
    }
}
