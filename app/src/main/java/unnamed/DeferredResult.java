/*
 * Runnable that performs one of three deferred deliveries chosen by kind. It can hand an activity
 * result to its registered callback, report a failed IntentSender launch as a result, or forward
 * an ordinal and input to a dispatcher's delegate. The casts of owner and payload depend on kind,
 * so the constructor arguments must match it.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class DeferredResult implements Runnable {

    public final int kind;
    public final Object owner;
    public final int index;
    public final Object payload;

    public DeferredResult(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object payload = this.payload;
        final int index = this.index;
        final Object owner = this.owner;
        switch (kind) {
            case 0:
                ResultRegistry registry = (ResultRegistry)owner;
                ResultHolder activityResult = (ResultHolder)payload;
                int rc = index;
                Object result = activityResult.value;
                // A request code with no registered key is dropped without any delivery.
                String key = registry.keys.get(rc);
                if (key == null) return;
                CallbackEntry entry = registry.entries.get(key);
                // Without a registered callback the result is kept until one is registered.
                if ((entry != null? entry.callback : null) == null) {
                    registry.pendingResults.remove(key);
                    registry.results.put(key, result);
                    return;
                }
                ActivityResultCallback call = entry.callback;
                // remove returns true only for the first delivery, so a callback runs at most once
                // per pending key; when the key is not pending, the result is discarded.
                if (registry.pendingCallbacks.remove(key)) {
                    call.onResult(result);
                }
                return;
            case 1:
                ResultRegistry senderRegistry = (ResultRegistry)owner;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException)payload;
                int requestCode = index;
                Intent intent = new Intent();
                Intent intentSenderRequest = intent;
                intentSenderRequest.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intentSenderRequest.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                // Result code 0 is Activity.RESULT_CANCELED, and the intent carries the
                // SendIntentException under the contract's extra key.
                senderRegistry.onActivityResult(requestCode, 0, intentSenderRequest);
                return;
            default:
                // Every kind other than 0 or 1 lands here.
                Dispatcher dispatcher = (Dispatcher)owner;
                Object input = payload;
                int ordinal = index;
                dispatcher.delegate.dispatch(ordinal, input);
                return;
        }
    }
}
