package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Looks up the views of a hand-written binding. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The descendant of root with the given id, or null. Root itself is not matched, as with
     * generated view bindings.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
