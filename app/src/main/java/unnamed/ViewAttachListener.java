/*
 * Receives a View through one method on attach and one on detach.
 */
package unnamed;

import android.view.View;

public interface ViewAttachListener {
    public void onViewAttached(View view);

    public void onViewDetached(View view);
}
