package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Platform calls kept apart because they exist only on newer API levels. */
public final class ApiHelper {
    private ApiHelper() {
    }

    public static void setInsets(WindowInsets.Builder builder, int platformType, Insets insets) {
        builder.setInsets(platformType, insets);
    }
}
