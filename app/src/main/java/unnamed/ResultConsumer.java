/*
 * Implements a Callback whose behaviour is chosen by kind. Kind 0 resumes a ContinuationRunner
 * with the font result. Any other kind treats payload as a String key and delivers the result to
 * every callback pending under that key, then forgets them.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultConsumer extends Callback {
    public final int kind;
    public final Object payload;

    public ResultConsumer(final int kind, final Object payload) {
        super(kind, payload, null);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object value) {
        switch (kind) {
            case 0:
                final FontResult result = (FontResult) value;
                // A missing result is delivered as code -3.
                final FontResult delivered = result == null ? new FontResult(-3) : result;
                ((ContinuationRunner) payload).resume(delivered);
                break;

            default:
                final FontResult fontResult = (FontResult) value;

                final ArrayList callbacks;

                // The list is taken out of the map while holding the lock, and the callbacks then
                // run after the lock is released. Each pending list is therefore delivered at most
                // once, even if two results for the same key arrive together.
                synchronized (PendingCallbacks.LOCK) {
                    final KeyedMap pending = PendingCallbacks.PENDING;
                    final ArrayList list =
                            (ArrayList) pending.get((String) payload);
                    // When no list exists for the key, because it was already delivered or never
                    // registered, the result is dropped.
                    if (list == null) return;

                    pending.remove((String) payload);
                    callbacks = list;
                }

                for (int i = 0; i < callbacks.size(); i++) {
                    ((Callback) callbacks.get(i)).accept(fontResult);
                }

                break;
        }
    }
}
