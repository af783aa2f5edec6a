/*
 * Applies edge-to-edge display to each activity this callback sees being created, after getClass()
 * rejects a null activity with a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityEdgeToEdgeCallbacks extends ActivityCallbacksAdapter {
    @Override
    public void onActivityCreated(final Activity activity,
                                  final Bundle savedInstanceState) {
        activity.getClass();
        int flags = EdgeToEdgeFlags.DEFAULT;
        EdgeToEdgeHelper.applyEdgeToEdge(activity);
    }
}
