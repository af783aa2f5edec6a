package unnamed;

/** A registered activity-result callback and the contract that parses its result (an ActivityResultContract, or null). */
public class CallbackEntry {
    public final ActivityResultCallback callback;
    public final Object contract;

    public CallbackEntry(androidx.activity.result.ActivityResultCallback callback, Object contract) {
        this.callback = callback == null ? null : ActivityResultCallback.of(callback);
        this.contract = contract;
    }
}
