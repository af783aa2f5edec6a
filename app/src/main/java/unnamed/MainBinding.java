package unnamed;

import android.app.Activity;
import android.view.View;
import io.github.dorlaria.rouelibre.R;

/** The main screen's views other classes reach: its fragment container. */
public final class MainBinding {
    /** The fragment container's id (R.id of activity_main's container). */
    public static final int CONTAINER_ID = R.id.main_container;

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
