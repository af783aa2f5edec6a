package unnamed;

/** Receives the parsed result of an activity or other launched contract. */
public interface ResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
    @Override
    void onActivityResult(Object result);
}
