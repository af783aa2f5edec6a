package unnamed;

import android.view.View;

/** View lookup for the station list's binding. */
public final class BindingViews {
    private BindingViews() {
    }

    public static View findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
