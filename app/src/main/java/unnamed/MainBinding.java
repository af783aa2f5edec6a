package unnamed;

import android.app.Activity;
import android.view.View;

/** The main screen's views other classes reach: its fragment container. */
public final class MainBinding {
    /** The fragment container's id (R.id of activity_main's container). */
    public static final int CONTAINER_ID = 2131296415;

    public final View container;

    public MainBinding(View container) {
        this.container = container;
    }

    /** The activity's main views; null while its layout is not set. */
    public static MainBinding of(Activity activity) {
        View container = activity.findViewById(CONTAINER_ID);
        return container != null ? new MainBinding(container) : null;
    }
}
