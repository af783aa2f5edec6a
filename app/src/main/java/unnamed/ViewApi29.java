/*
 * Reads and sets a view's transition alpha through the View methods Android provides from API 29.
 */
package unnamed;

import android.view.View;

/** View calls added in API 29. */
public final class ViewApi29 {
    private ViewApi29() {
    }

    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
