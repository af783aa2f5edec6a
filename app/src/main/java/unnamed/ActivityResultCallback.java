package unnamed;

/** An activity-result callback; AndroidX's, with the method name the app's code calls. */
public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
    default void onResult(Object result) {
        onActivityResult(result);
    }

    /** The callback as this type, wrapping an AndroidX callback. */
    static ActivityResultCallback of(androidx.activity.result.ActivityResultCallback callback) {
        return callback instanceof ActivityResultCallback ? (ActivityResultCallback) callback : callback::onActivityResult;
    }
}
