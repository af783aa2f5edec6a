package unnamed;

import android.view.View;

/** The view lookups of the hand-written bindings, under the names the screens call them. */
public final class RequestTags {
    private RequestTags() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
