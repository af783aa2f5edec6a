/*
 * Declares a getter and setter pair for holding an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder {
    void setContext(Context context);

    Context getContext();
}
