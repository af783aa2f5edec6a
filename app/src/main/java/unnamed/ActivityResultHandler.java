package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives an activity result. Kind 7: the document picked for the dataset list's pending import;
 * nothing is imported when the picker was cancelled or no import is pending.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        DatasetListFragment fragment = (DatasetListFragment) owner;
        PendingOperation pending = fragment.pendingOperation;
        CacheKey kind = pending != null ? pending.kind : fragment.requestLauncher;
        fragment.pendingOperation = null;
        fragment.requestLauncher = null;
        if (result == null || kind == null) {
            return;
        }
        fragment.getViewModel().importFile(kind, (Uri) result);
    }
}
